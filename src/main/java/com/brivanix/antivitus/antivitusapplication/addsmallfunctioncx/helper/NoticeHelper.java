/*
 * Posts the app's notifications through one shared path. newNotice attaches the small icon and a
 * PendingIntent that opens a target activity, callers add the title and text, and notify posts the
 * result under a fixed ID. The status notice stays ongoing, while the database notice cancels on
 * tap and records a preference flag. A separate check reports whether a named service is running.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.brivanix.antivitus.antivitusapplication.MainActivity;
import com.brivanix.antivitus.antivitusapplication.R;
import com.brivanix.antivitus.antivitusapplication.antivirus.activity.MD5Activity;
import com.brivanix.antivitus.antivitusapplication.util.PrefsHelper;

import java.text.DecimalFormat;

/**
 * Posts the small functions' notifications.
 */
public class NoticeHelper {
    /**
     * Distinct IDs keep the two notices independent, so posting one never replaces the other,
     * while reposting the same one updates it in place.
     */
    public static final int STATUS_NOTICE_ID = 1;
    public static final int UPDATE_NOTICE_ID = 2;

    /**
     * The ongoing status notice. availablePercent is a fraction of 1; tapping the notice opens the
     * home screen with long_dispaly_notication_ma = 11.
     */
    public static void showStatusNotice(Context context, long availableMb, float availablePercent,
                                        int secondsSinceInstall, Bitmap ring, int batteryLevel, boolean powerSaveOn) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("long_dispaly_notication_ma", 11);
        // The day count uses integer division, so 200000 seconds / 86400 gives 2. The 0.00%
        // pattern multiplies by 100, so 0.4567f shows as 45.67%.
        NotificationCompat.Builder builder = newNotice(context, intent)
                .setLargeIcon(ring)
                .setContentTitle(context.getString(R.string.notice_storage, availableMb,
                        new DecimalFormat("0.00%").format(availablePercent)))
                .setContentText(context.getString(R.string.notice_status, batteryLevel,
                        context.getString(powerSaveOn ? R.string.on : R.string.off), secondsSinceInstall / (24 * 3600)))
                .setOngoing(true);
        notify(context, STATUS_NOTICE_ID, builder);
    }

    /** Tells of the virus database update once: isPopUpUpdateAnti keeps it from coming again. */
    public static void showVirusDbUpdateNotice(Context context) {
        NotificationCompat.Builder builder = newNotice(context, new Intent(context, MD5Activity.class))
                .setContentTitle(context.getString(R.string.virus_db_update_title))
                .setContentText(context.getString(R.string.virus_db_update_text))
                .setAutoCancel(true);
        notify(context, UPDATE_NOTICE_ID, builder);
        // The flag is not read here. Each call posts again and records the flag again.
        PrefsHelper.put("isPopUpUpdateAnti", true);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the full class name with every running service the system reports.
        // Integer.MAX_VALUE lifts the limit on how many are returned.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static NotificationCompat.Builder newNotice(Context context, Intent open) {
        // Adds NEW_TASK to the caller's own intent, because the activity is started from a
        // notification rather than from an existing task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both notices use request code 0, but their intents name different activities, so they
        // get separate PendingIntents. Reposting the same notice refreshes its extras through
        // FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.san_cx)
                .setContentIntent(pendingIntent);
    }

    private static void notify(Context context, int id, NotificationCompat.Builder builder) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
