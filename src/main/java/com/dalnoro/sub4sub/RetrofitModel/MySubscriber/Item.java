package com.dalnoro.sub4sub.RetrofitModel.MySubscriber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one list item that carries a single nested "subscriberSnippet" object, read and
 * replaced through a getter and setter.
 */
public class Item {

    /**
     * Left null by Gson when the item has no "subscriberSnippet" key.
     */
    @SerializedName("subscriberSnippet")
    @Expose
    private SubscriberSnippet subscriberSnippet;

    public SubscriberSnippet getSubscriberSnippet() {
        return subscriberSnippet;
    }

    public void setSubscriberSnippet(SubscriberSnippet subscriberSnippet) {
        this.subscriberSnippet = subscriberSnippet;
    }

}
