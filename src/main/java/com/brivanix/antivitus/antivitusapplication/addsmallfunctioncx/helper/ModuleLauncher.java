/*
 * Stateless helpers for the small functions. One starts DisplayNoticeService with an explicit
 * intent. The others query the power manager and the sticky battery broadcast each time they are
 * called.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service.DisplayNoticeService;

/**
 * Starts the small functions' modules and reads the device state they show.
 */
public class ModuleLauncher {
    /** Starts the status notice, with the module name as the intent's action. */
    public static void launch(String module, Context context, int requestCode) {
        context.startService(new Intent(context, DisplayNoticeService.class).setAction(module));
    }

    public static boolean isPowerSaveOn(Context context) {
        // Power-save mode can only be queried from API 21, so older devices always report it as
        // off.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
    }

    /** The status (BatteryManager.BATTERY_STATUS_*) of the last battery broadcast. */
    public static int getBatteryState(Context context) {
        // A null receiver registers nothing and returns the sticky ACTION_BATTERY_CHANGED intent,
        // or null if none has been sent yet, which maps to UNKNOWN.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return BatteryManager.BATTERY_STATUS_UNKNOWN;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }
}
