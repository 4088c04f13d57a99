package com.brivanix.antivitus.antivitusapplication.batterysaver.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery figures in use, shared by the battery screens. Times are in hours.
 */
public class BatteryConstants {
    /** Battery capacity in mAh of the matched device. */
    public static String e;
    /** The matched device's data, in android_devices.xml order. */
    public static String[] h;
    public static int i;
    /** Internet use. */
    public static String j;
    /** Music playback. */
    public static String k;
    /** Standby. */
    public static String n;
    /** Talk time. */
    public static String o;
    /** Video playback. */
    public static String r;
    /** The devices read from android_devices.xml. */
    public static List<DeviceManufacturer> s = new ArrayList<>();
}
