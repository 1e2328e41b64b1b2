/*
 * Text and thumbnail details of one search result. Daftar_Video_Sub copies all four fields into a
 * DaftarVideoModel, reading the thumbnail through getThumbnails().getMedium().getUrl().
 */
package com.dalnoro.sub4sub.RetrofitModel.DaftarVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    /**
     * The channel that owns the video, as reported by the search result.
     */
    @SerializedName("channelId")
    @Expose
    private String channelId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

}
