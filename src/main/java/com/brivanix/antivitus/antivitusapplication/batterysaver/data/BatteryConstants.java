/*
 * Holds the battery screens' shared figures as static fields, so every screen sees the latest
 * values. The strings stay null until assigned, and the manufacturer list starts empty until
 * android_devices.xml is loaded into it.
 */
package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery figures in use, shared by the battery screens. Times are in hours.
 */
public class BatteryConstants {
    /** Battery capacity in mAh of the matched device. */
    public static String batteryMah;
    /** The matched device's data, in android_devices.xml order. */
    public static String[] deviceData;
    public static int i;
    /** Internet use. */
    public static String internetTime;
    /** Music playback. */
    public static String musicTime;
    /** Standby. */
    public static String standbyTime;
    /** Talk time. */
    public static String talkTime;
    /** Video playback. */
    public static String videoTime;
    /** The devices read from android_devices.xml. */
    public static List<DeviceManufacturer> manufacturers = new ArrayList<>();
}
