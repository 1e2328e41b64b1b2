/*
 * Common server reply with an error flag and a message in pesan. claim shows pesan to the user as
 * a toast.
 */
package com.dalnoro.sub4sub.RetrofitModel.DefaultResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("pesan")
    @Expose
    private String pesan;

    public Boolean getError() {
        return error;
    }

    public String getPesan() {
        return pesan;
    }

}
