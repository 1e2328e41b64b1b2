/*
 * Carries one subscriber channel's id, name, avatar and report value as mutable strings with a
 * getter and setter each; nothing is validated, so any field stays null until set.
 */
package com.dalnoro.sub4sub.Model;

public class DaftarSubscriberModel {

    private  String id_channel;
    private  String nama_channel;
    private  String avatar;
    private  String report;

    public String getId_channel() {
        return id_channel;
    }

    public void setId_channel(String id_channel) {
        this.id_channel = id_channel;
    }

    public String getNama_channel() {
        return nama_channel;
    }

    public void setNama_channel(String nama_channel) {
        this.nama_channel = nama_channel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
