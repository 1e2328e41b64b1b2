package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "c10000" object of LoadProdukResponse, holding an Integer "jml" and a "data"
 * object of type Data___.
 */
public class C10000 {

    /**
     * Boxed Integer that is null when the JSON lacks "jml". Check it before unboxing.
     */
    @SerializedName("jml")
    @Expose
    private Integer jml;
    @SerializedName("data")
    @Expose
    private Data___ data;

    public Integer getJml() {
        return jml;
    }

    public void setJml(Integer jml) {
        this.jml = jml;
    }

    public Data___ getData() {
        return data;
    }

    public void setData(Data___ data) {
        this.data = data;
    }

}
