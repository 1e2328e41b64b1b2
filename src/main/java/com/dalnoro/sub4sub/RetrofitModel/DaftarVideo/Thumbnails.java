/*
 * Only the medium thumbnail size is mapped.
 */
package com.dalnoro.sub4sub.RetrofitModel.DaftarVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("medium")
    @Expose
    private Medium medium;

    public Medium getMedium() {
        return medium;
    }

}
