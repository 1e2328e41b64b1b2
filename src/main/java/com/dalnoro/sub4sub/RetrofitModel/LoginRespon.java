package com.dalnoro.sub4sub.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a response with an error flag and five String values. It has getters but no
 * setters, so only Gson's reflective field writes fill it.
 */
public class LoginRespon {

    /**
     * Boxed Boolean, so it is null when the JSON omits "error", and using it directly in an if
     * would throw on unboxing.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("pesan")
    @Expose
    private String pesan;
    /**
     * Kept as text, and callers parse it if they need a number.
     */
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("vpoin")
    @Expose
    private String vpoin;
    @SerializedName("versi")
    @Expose
    private String versi;
    @SerializedName("scan")
    @Expose
    private String scan;

    public Boolean getError() {
        return error;
    }



    public String getPesan() {
        return pesan;
    }



    public String getPoint() {
        return point;
    }



    public String getVpoin() {
        return vpoin;
    }


    public String getVersi() {
        return versi;
    }

    public String getScan() {
        return scan;
    }


}
