package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "c2000" object of LoadProdukResponse: an Integer "jml" plus a nested "data"
 * object of type Data_.
 */
public class C2000 {

    /**
     * A missing "jml" key leaves this null, and auto-unboxing it would throw.
     */
    @SerializedName("jml")
    @Expose
    private Integer jml;
    @SerializedName("data")
    @Expose
    private Data_ data;

    public Integer getJml() {
        return jml;
    }

    public void setJml(Integer jml) {
        this.jml = jml;
    }

    public Data_ getData() {
        return data;
    }

    public void setData(Data_ data) {
        this.data = data;
    }

}
