/*
 * Declares the scan screen, plus a static check the home screen can use before turning on
 * overlay-based features.
 */
package com.brivanix.antivitus.antivitusapplication.antivirus.activity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Virus scan screen.
 */
public class MD5Activity extends UnLockActivity {
    /** True when the app may not draw over other apps, which the home-screen lock needs. */
    public static boolean isFeatureRestricted(Context context) {
        // Before API 23 the overlay permission is granted at install, so only newer versions can
        // report a restriction.
        return Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context);
    }
}
