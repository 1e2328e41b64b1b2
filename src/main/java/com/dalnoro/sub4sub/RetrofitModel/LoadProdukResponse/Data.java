/*
 * Holds the "id" string Gson reads from its JSON object, null when the key is absent.
 */
package com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
