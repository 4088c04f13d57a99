package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

/**
 * A Model of android_devices.xml and its data values, in file order.
 */
public class DeviceModel {
    private String name;
    private String[] data;

    public void a(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }

    public void a(String[] data) {
        this.data = data;
    }

    public String[] b() {
        return data;
    }
}
