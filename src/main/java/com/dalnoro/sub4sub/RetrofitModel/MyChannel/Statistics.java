/*
 * Reads "viewCount", "subscriberCount" and "videoCount" as Strings, so the numbers arrive as text.
 * AkunTest expects 2,500,000 views and 2,500 subscribers to be shown as "2 M+" and "2 K+".
 */
package com.dalnoro.sub4sub.RetrofitModel.MyChannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("viewCount")
    @Expose
    private String viewCount;
    @SerializedName("subscriberCount")
    @Expose
    private String subscriberCount;
    @SerializedName("videoCount")
    @Expose
    private String videoCount;

    public String getViewCount() {
        return viewCount;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

}
