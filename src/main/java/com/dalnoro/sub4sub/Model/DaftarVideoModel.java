/*
 * Plain bean that Daftar_Video_Sub fills for each search result and keeps in the list shown by
 * DaftarVideoSubAdapter. No field is checked or converted.
 */
package com.dalnoro.sub4sub.Model;

/**
 * Holds one video of a channel as listed by the YouTube search.
 */
public class DaftarVideoModel {
    private String id_video;
    private String id_channel;
    private String judul;
    private String deskripsi;
    /**
     * Holds the medium thumbnail URL as text, not image data.
     */
    private String foto;

    public String getId_video() {
        return id_video;
    }

    public void setId_video(String id_video) {
        this.id_video = id_video;
    }

    public String getId_channel() {
        return id_channel;
    }

    public void setId_channel(String id_channel) {
        this.id_channel = id_channel;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
