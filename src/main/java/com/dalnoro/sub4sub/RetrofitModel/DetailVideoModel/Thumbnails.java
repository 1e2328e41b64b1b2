/*
 * Only the standard thumbnail size is mapped here, not the medium one.
 */
package com.dalnoro.sub4sub.RetrofitModel.DetailVideoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("standard")
    @Expose
    private Standard standard;

    public Standard getStandard() {
        return standard;
    }

}
