/*
 * Holds the URL of the standard-size thumbnail.
 */
package com.dalnoro.sub4sub.RetrofitModel.DetailVideoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Standard {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
