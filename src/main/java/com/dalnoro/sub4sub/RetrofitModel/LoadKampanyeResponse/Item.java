/*
 * Gson model for one list item with eight String fields, each mapped to a JSON key by
 * @SerializedName and reached through a getter and setter. It has the same keys as the item model
 * in KampanyeResponse except "foto", which is not mapped here and is ignored if the server sends
 * it. Missing keys leave their fields null.
 */
package com.dalnoro.sub4sub.RetrofitModel.LoadKampanyeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("judul")
    @Expose
    private String judul;
    @SerializedName("id_channel")
    @Expose
    private String idChannel;
    @SerializedName("id_video")
    @Expose
    private String idVideo;
    /**
     * The Java name comes from the JSON key "get_sub", which is why the accessor reads getGetSub.
     */
    @SerializedName("get_sub")
    @Expose
    private String getSub;
    /**
     * Stored as text, so callers that need a number must parse it themselves.
     */
    @SerializedName("current_sub")
    @Expose
    private String currentSub;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    /**
     * Kept as a String, so comparisons against it are string comparisons.
     */
    @SerializedName("aktif")
    @Expose
    private String aktif;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getIdChannel() {
        return idChannel;
    }

    public void setIdChannel(String idChannel) {
        this.idChannel = idChannel;
    }

    public String getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public String getGetSub() {
        return getSub;
    }

    public void setGetSub(String getSub) {
        this.getSub = getSub;
    }

    public String getCurrentSub() {
        return currentSub;
    }

    public void setCurrentSub(String currentSub) {
        this.currentSub = currentSub;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getAktif() {
        return aktif;
    }

    public void setAktif(String aktif) {
        this.aktif = aktif;
    }

}
