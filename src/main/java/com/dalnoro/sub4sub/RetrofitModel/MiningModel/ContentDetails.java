package com.dalnoro.sub4sub.RetrofitModel.MiningModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a "contentDetails"-style object holding one nested "relatedPlaylists" object,
 * exposed through a getter and setter.
 */
public class ContentDetails {

    /**
     * Null when the JSON has no "relatedPlaylists" key, so chained reads need a null check.
     */
    @SerializedName("relatedPlaylists")
    @Expose
    private RelatedPlaylists relatedPlaylists;

    public RelatedPlaylists getRelatedPlaylists() {
        return relatedPlaylists;
    }

    public void setRelatedPlaylists(RelatedPlaylists relatedPlaylists) {
        this.relatedPlaylists = relatedPlaylists;
    }

}
