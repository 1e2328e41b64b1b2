/*
 * Keeps only the "high" size entry from the thumbnails object.
 */
package com.dalnoro.sub4sub.RetrofitModel.MyChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("high")
    @Expose
    private High high;

    public High getHigh() {
        return high;
    }

}
