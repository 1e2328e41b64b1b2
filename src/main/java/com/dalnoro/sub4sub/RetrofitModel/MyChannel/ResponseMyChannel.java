/*
 * Root of the channel reply, mapping only the "items" list. A missing array leaves getItems()
 * null, and an empty one holds no channel to read.
 */
package com.dalnoro.sub4sub.RetrofitModel.MyChannel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMyChannel {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
