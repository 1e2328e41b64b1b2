/*
 * Reads "hiddenSubscriberCount" as a boxed Boolean and "subscriberCount" as a String, so the count
 * arrives as text and any numeric use needs parsing. Either one is null when missing.
 */
package com.dalnoro.sub4sub.RetrofitModel.MiningModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("hiddenSubscriberCount")
    @Expose
    private Boolean hiddenSubscriberCount;
    @SerializedName("subscriberCount")
    @Expose
    private String subscriberCount;

    public Boolean getHiddenSubscriberCount() {
        return hiddenSubscriberCount;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

}
