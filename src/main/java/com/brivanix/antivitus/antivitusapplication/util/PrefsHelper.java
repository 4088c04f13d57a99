/*
 * Gives static typed get and put over the default shared preferences of
 * AntiVirusApplication.instance. Every put uses apply, so values are readable at once while disk
 * writes finish in the background.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;

/**
 * The app's settings, kept in the Application's default shared preferences.
 */
public class PrefsHelper {
    private static SharedPreferences prefs() {
        // Looked up on every call. AntiVirusApplication.instance must already be set, since it is
        // the context passed in.
        return PreferenceManager.getDefaultSharedPreferences(AntiVirusApplication.instance);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A boolean key that is missing reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
