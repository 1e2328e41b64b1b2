/*
 * Root that maps only "pageInfo", so the count is read as getPageInfo().getTotalResults(). It is
 * null at either step when that part is missing.
 */
package com.dalnoro.sub4sub.RetrofitModel.ResponseCariChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCariChannel {

    @SerializedName("pageInfo")
    @Expose
    private PageInfo pageInfo;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

}
