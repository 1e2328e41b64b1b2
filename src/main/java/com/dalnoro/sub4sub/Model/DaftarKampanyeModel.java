/*
 * Holds one campaign entry as plain string fields with a getter and setter each, so counts such as
 * get_sub and current_sub stay text and need parsing before any arithmetic.
 */
package com.dalnoro.sub4sub.Model;

public class DaftarKampanyeModel {
    private String id_kampanye;
    private String judul;
    private String get_sub;
    private String current_sub;
    /**
     * Kept as a string, so any check of this flag compares text rather than a boolean.
     */
    private String aktif;

    public String getId_kampanye() {
        return id_kampanye;
    }

    public void setId_kampanye(String id_kampanye) {
        this.id_kampanye = id_kampanye;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getGet_sub() {
        return get_sub;
    }

    public void setGet_sub(String get_sub) {
        this.get_sub = get_sub;
    }

    public String getCurrent_sub() {
        return current_sub;
    }

    public void setCurrent_sub(String current_sub) {
        this.current_sub = current_sub;
    }

    public String getAktif() {
        return aktif;
    }

    public void setAktif(String aktif) {
        this.aktif = aktif;
    }

    private String foto;

}
