package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "c5000" object of LoadProdukResponse, combining an Integer "jml" with a
 * nested "data" object typed Data__.
 */
public class C5000 {

    /**
     * Boxed so an absent "jml" key maps to null. Unboxing that null throws.
     */
    @SerializedName("jml")
    @Expose
    private Integer jml;
    @SerializedName("data")
    @Expose
    private Data__ data;

    public Integer getJml() {
        return jml;
    }

    public void setJml(Integer jml) {
        this.jml = jml;
    }

    public Data__ getData() {
        return data;
    }

    public void setData(Data__ data) {
        this.data = data;
    }

}
