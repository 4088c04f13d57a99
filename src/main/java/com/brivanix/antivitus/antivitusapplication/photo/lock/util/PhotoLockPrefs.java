/*
 * Wraps the private photo_lock preferences file with boolean get and put. Each getInstance builds
 * a fresh wrapper over the application context.
 */
package com.brivanix.antivitus.antivitusapplication.photo.lock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The photo vault's settings, in their own preferences file.
 */
public class PhotoLockPrefs {
    private final SharedPreferences prefs;

    private PhotoLockPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("photo_lock", Context.MODE_PRIVATE);
    }

    /** Android caches the preferences file, so each call may wrap it anew. */
    public static PhotoLockPrefs getInstance(Context context) {
        return new PhotoLockPrefs(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
