/*
 * Root of the reply; only the "items" array is mapped, so Gson drops every other top-level key
 * while parsing.
 */
package com.dalnoro.sub4sub.RetrofitModel.MiningModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiningModel {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
