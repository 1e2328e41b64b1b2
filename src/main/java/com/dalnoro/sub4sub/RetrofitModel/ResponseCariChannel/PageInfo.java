/*
 * Keeps only the "totalResults" count of its paging object, which is null when the key is absent.
 */
package com.dalnoro.sub4sub.RetrofitModel.ResponseCariChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {

    @SerializedName("totalResults")
    @Expose
    private Integer totalResults;

    public Integer getTotalResults() {
        return totalResults;
    }

}
