/*
 * Holds eight string fields that only setters fill. The class comment ties field names to JSON
 * keys, so renaming a field changes the stored key, and data stored earlier would no longer map
 * onto it.
 */
package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

/**
 * A device's battery figures, stored as JSON under battery_details; the field names are the JSON
 * keys.
 */
public class BatteryProfile {
    private String manufacturer;
    private String model;
    /**
     * Keeps its mixed case because the field name is the key.
     */
    private String batterymAH;
    private String standbytime;
    private String talktime;
    private String internet;
    private String music;
    private String video;

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBatterymAH(String batterymAH) {
        this.batterymAH = batterymAH;
    }

    public void setStandbytime(String standbytime) {
        this.standbytime = standbytime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
