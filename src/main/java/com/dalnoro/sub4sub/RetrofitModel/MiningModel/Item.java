/*
 * Pairs the "snippet" and "statistics" objects of one entry in MiningModel's "items" list. Either
 * one is null when the entry lacks it.
 */
package com.dalnoro.sub4sub.RetrofitModel.MiningModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public Snippet getSnippet() {
        return snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }

}
