/*
 * Gson target for a video details response; only the items list is mapped.
 */
package com.dalnoro.sub4sub.RetrofitModel.DetailVideoModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailVideoModel {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
