package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "c1000" object of LoadProdukResponse, pairing an Integer "jml" with a nested
 * "data" object of type Data.
 */
public class C1000 {

    /**
     * Boxed Integer, so a missing "jml" key gives null, and unboxing it to int would throw.
     */
    @SerializedName("jml")
    @Expose
    private Integer jml;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getJml() {
        return jml;
    }

    public void setJml(Integer jml) {
        this.jml = jml;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
