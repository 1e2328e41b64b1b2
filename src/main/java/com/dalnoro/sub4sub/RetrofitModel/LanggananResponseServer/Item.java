package com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one list entry with three String fields, filled from the keys "id_langganan",
 * "nama_channel" and "avatar". Each has a getter and setter, and a key absent from the JSON leaves
 * its field null.
 */
public class Item {

    @SerializedName("id_langganan")
    @Expose
    private String idLangganan;
    @SerializedName("nama_channel")
    @Expose
    private String namaChannel;
    /**
     * Held as text only. Nothing here fetches or checks what the value points to.
     */
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getIdLangganan() {
        return idLangganan;
    }

    public void setIdLangganan(String idLangganan) {
        this.idLangganan = idLangganan;
    }

    public String getNamaChannel() {
        return namaChannel;
    }

    public void setNamaChannel(String namaChannel) {
        this.namaChannel = namaChannel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
