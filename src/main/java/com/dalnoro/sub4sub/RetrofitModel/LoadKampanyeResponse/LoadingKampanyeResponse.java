/*
 * Another count-plus-list reply: "jumlah" maps to a boxed count and "item" to a list of Item, and
 * both are left null when their keys are absent.
 */
package com.dalnoro.sub4sub.RetrofitModel.LoadKampanyeResponse;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadingKampanyeResponse {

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
