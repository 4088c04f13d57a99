package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

import java.util.List;

/**
 * A Manufacturer of android_devices.xml and its models.
 */
public class DeviceManufacturer {
    private String name;
    private List<DeviceModel> models;

    public void a(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }

    public void a(List<DeviceModel> models) {
        this.models = models;
    }

    public List<DeviceModel> b() {
        return models;
    }
}
