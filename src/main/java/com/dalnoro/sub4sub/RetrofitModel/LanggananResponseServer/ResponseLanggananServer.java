/*
 * Has the same shape as the campaign reply: "jumlah" maps to a boxed count and "item" to a list of
 * Item, and each stays null when it is absent from the JSON.
 */
package com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLanggananServer {

    @SerializedName("jumlah")
    @Expose
    private Integer jumlah;
    @SerializedName("item")
    @Expose
    private List<Item> item;

    public Integer getJumlah() {
        return jumlah;
    }

    public List<Item> getItem() {
        return item;
    }

}
