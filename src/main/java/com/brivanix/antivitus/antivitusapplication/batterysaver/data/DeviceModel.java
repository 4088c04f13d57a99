/*
 * Pairs a model name with its data array. setData keeps the array reference, so later changes by
 * the caller show through getData.
 */
package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

/**
 * A Model of android_devices.xml and its data values, in file order.
 */
public class DeviceModel {
    private String name;
    private String[] data;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public String[] getData() {
        return data;
    }
}
