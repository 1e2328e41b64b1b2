/*
 * Holds the "totalResults" and "resultsPerPage" paging counts. Because they are boxed Integers,
 * either one is null rather than zero when the reply omits its key.
 */
package com.dalnoro.sub4sub.RetrofitModel.LanggananResponseYoutube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {

    @SerializedName("totalResults")
    @Expose
    private Integer totalResults;
    @SerializedName("resultsPerPage")
    @Expose
    private Integer resultsPerPage;

    public Integer getTotalResults() {
        return totalResults;
    }

    public Integer getResultsPerPage() {
        return resultsPerPage;
    }

}
