/*
 * One subscriber row that maps the snake_case keys "id_channel", "nama_channel" and "avatar" onto
 * camelCase fields. KampanyeTest expects the first two to fill the rows of the subscriber list.
 */
package com.dalnoro.sub4sub.RetrofitModel.SubscriberResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id_channel")
    @Expose
    private String idChannel;
    @SerializedName("nama_channel")
    @Expose
    private String namaChannel;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getIdChannel() {
        return idChannel;
    }

    public String getNamaChannel() {
        return namaChannel;
    }

    public String getAvatar() {
        return avatar;
    }

}
