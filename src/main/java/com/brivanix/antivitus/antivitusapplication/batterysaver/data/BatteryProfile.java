package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

/**
 * A device's battery figures, stored as JSON under battery_details; the field names are the JSON
 * keys.
 */
public class BatteryProfile {
    private String manufacturer;
    private String model;
    private String batterymAH;
    private String standbytime;
    private String talktime;
    private String internet;
    private String music;
    private String video;

    public void a(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void b(String model) {
        this.model = model;
    }

    public void c(String batterymAH) {
        this.batterymAH = batterymAH;
    }

    public void d(String standbytime) {
        this.standbytime = standbytime;
    }

    public void e(String talktime) {
        this.talktime = talktime;
    }

    public void f(String internet) {
        this.internet = internet;
    }

    public void g(String music) {
        this.music = music;
    }

    public void h(String video) {
        this.video = video;
    }
}
