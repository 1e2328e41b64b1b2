/*
 * Gson model for one item of a response list, mapping nine JSON keys onto String fields with plain
 * getters and setters. The names the code uses differ from the JSON keys, so the @SerializedName
 * values, not the field names, decide which key fills each field. Every value is kept as text, and
 * no field gets a default, so any key missing from the JSON leaves its field null.
 */
package com.dalnoro.sub4sub.RetrofitModel.KampanyeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Serialized name "judul" must match the server key exactly, or Gson skips it and the field
     * stays null.
     */
    @SerializedName("judul")
    @Expose
    private String judul;
    @SerializedName("id_channel")
    @Expose
    private String idChannel;
    @SerializedName("id_video")
    @Expose
    private String idVideo;
    @SerializedName("foto")
    @Expose
    private String foto;
    /**
     * Kept as a String even where the server may send digits, so any arithmetic or comparison
     * needs the caller to parse it and handle bad text.
     */
    @SerializedName("get_sub")
    @Expose
    private String getSub;
    @SerializedName("current_sub")
    @Expose
    private String currentSub;
    /**
     * Stored as raw text with no parsing, so its format is whatever the server sends.
     */
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    /**
     * The flag is text, not boolean, so checks against it compare strings.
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

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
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
