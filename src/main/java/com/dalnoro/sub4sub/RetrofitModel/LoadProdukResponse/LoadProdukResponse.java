package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level Gson model for a response with four keyed objects, "c1000", "c2000", "c5000" and
 * "c10000". Each key maps to its own class, and each class nests a different data type. Gson picks
 * the target class from the field type, so renaming a key or swapping a field type breaks the
 * mapping silently. Any key absent from the JSON leaves its field null.
 */
public class LoadProdukResponse {

    @SerializedName("c1000")
    @Expose
    private C1000 c1000;
    @SerializedName("c2000")
    @Expose
    private C2000 c2000;
    @SerializedName("c5000")
    @Expose
    private C5000 c5000;
    @SerializedName("c10000")
    @Expose
    private C10000 c10000;

    public C1000 getC1000() {
        return c1000;
    }

    public void setC1000(C1000 c1000) {
        this.c1000 = c1000;
    }

    public C2000 getC2000() {
        return c2000;
    }

    public void setC2000(C2000 c2000) {
        this.c2000 = c2000;
    }

    public C5000 getC5000() {
        return c5000;
    }

    public void setC5000(C5000 c5000) {
        this.c5000 = c5000;
    }

    public C10000 getC10000() {
        return c10000;
    }

    public void setC10000(C10000 c10000) {
        this.c10000 = c10000;
    }

}
