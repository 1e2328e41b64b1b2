/*
 * Describes one channel entry: its "id" string plus the nested "snippet" (title and thumbnails)
 * and "statistics" (counts). Gson leaves any absent part null.
 */
package com.dalnoro.sub4sub.RetrofitModel.MyChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }

}
