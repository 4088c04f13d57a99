package com.brivanix.antivitus.antivitusapplication.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.brivanix.antivitus.antivitusapplication.R;

/**
 * The app's links to the device and to the outside: network state, version, feedback mail, the
 * store page and notification permission.
 */
public class AppInfoHelper {
    /**
     * Static helpers linking the app to device services and other apps. They cover a connectivity
     * check, a version dialog, a feedback mail intent, a store-page link guarded by a PrefsHelper
     * flag, and a check that notifications are enabled.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, just like a network that exists
        // but is not connected.
        return info != null && info.isConnected();
    }

    public static void openVersionInfo(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the dialog still opens, showing the version label
            // followed by an empty value.
            version = "";
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.version) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void openFeedback(Context context) {
        // ACTION_SENDTO with a mailto URI targets mail apps. The subject is the app name, a space,
        // then the feedback string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.feedback));
        context.startActivity(intent);
    }

    /** Whether the rating under key was already asked for. */
    public static boolean isRated(Context context, String packageName, String key) {
        // Only the key decides the result, and a key never stored reads as false.
        return PrefsHelper.getBoolean(key);
    }

    /** Stores the rating key and opens the store page of packageName. */
    public static void markRated(Context context, String packageName, String key) {
        // The flag is stored before the store is opened, so it stays set even if starting the
        // market link fails.
        PrefsHelper.put(key, true);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static boolean canShowUpdateNotice(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
