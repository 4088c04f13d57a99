/*
 * Reads two epoch-millisecond timestamps: the last scan time from PrefsHelper and the first
 * install time from the package manager.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * When the app was installed and when it last scanned.
 */
public class InstallInfo {
    /** The time the last virus scan finished, or 0 when none has run. */
    public static long getLastScanTime(Context context) {
        return PrefsHelper.getLong("lastScanTime", 0L);
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the current time is returned, so the app looks freshly
            // installed.
            return System.currentTimeMillis();
        }
    }
}
