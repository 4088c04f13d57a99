/*
 * Pairs a manufacturer name with its model list. setModels stores the list reference itself, so
 * the caller and this object share one list.
 */
package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

import java.util.List;

/**
 * A Manufacturer of android_devices.xml and its models.
 */
public class DeviceManufacturer {
    private String name;
    private List<DeviceModel> models;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setModels(List<DeviceModel> models) {
        this.models = models;
    }

    public List<DeviceModel> getModels() {
        return models;
    }
}
