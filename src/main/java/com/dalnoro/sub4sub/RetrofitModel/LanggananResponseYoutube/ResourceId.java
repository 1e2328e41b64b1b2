/*
 * Keeps only the "channelId" string of its JSON object; Gson skips every other key in that object.
 */
package com.dalnoro.sub4sub.RetrofitModel.LanggananResponseYoutube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceId {

    @SerializedName("channelId")
    @Expose
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

}
