/*
 * Keeps a status notification current with storage and battery figures. A battery receiver,
 * registered in onCreate, stores each reported level in batteryLevel and calls startService on
 * this service, which reruns onStartCommand. That pass renders a ring of used data-partition space
 * into progressBitmap and then posts the notice with free megabytes, free fraction, seconds since
 * install, that bitmap and the stored level. Computing seconds since install also refreshes the
 * launcher badge and may post a virus database update notice.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper.NoticeHelper;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper.ModuleLauncher;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.view.CircleProgressView;
import com.brivanix.antivitus.antivitusapplication.util.AppInfoHelper;
import com.brivanix.antivitus.antivitusapplication.util.EventTracker;
import com.brivanix.antivitus.antivitusapplication.util.InstallInfo;
import com.brivanix.antivitus.antivitusapplication.util.PrefsHelper;
import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;

import java.io.File;
import java.util.Calendar;

import me.leolin.shortcutbadger.ShortcutBadger;

public class DisplayNoticeService extends Service {
    private int batteryLevel;
    private int batteryState;
    private boolean powerSaveOn;
    private long availableSpace, totalSpace, usedSpace;
    private boolean enabled = true;
    /**
     * Written by buildProgressBitmap and read by showNotice, so it is null until the first build.
     */
    private Bitmap progressBitmap;
    /**
     * A single instance is kept so onDestroy unregisters the same object that onCreate registered.
     */
    private BatteryLevelReceiver batteryReceiver = new BatteryLevelReceiver();

    public class BatteryLevelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // BATTERY_LOW and BATTERY_OKAY carry no level extra, so they keep the last level. The
            // field stays 0 until the first broadcast arrives.
            batteryLevel = intent.getIntExtra("level", batteryLevel);
            // Starting an already running service delivers another onStartCommand to the existing
            // instance, so every battery broadcast refreshes the notice.
            context.startService(new Intent(context, DisplayNoticeService.class));
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // BATTERY_CHANGED is sticky, so registering delivers its current intent at once and the
        // first refresh follows right away.
        registerReceiver(batteryReceiver, buildBatteryFilter());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.powerSaveOn = ModuleLauncher.isPowerSaveOn(getApplicationContext());
        this.batteryState = ModuleLauncher.getBatteryState(getApplicationContext());
        buildProgressBitmap();
        showNotice(batteryLevel, powerSaveOn);
        return super.onStartCommand(intent, flags, startId);
    }


    public void showNotice(final int batteryLevel, final boolean powerSaveOn) {
        // availableMb and availablePercent each query StatFs afresh, so these figures can differ
        // slightly from the ones just used for the ring.
        NoticeHelper.showStatusNotice(DisplayNoticeService.this, availableMb(), availablePercent(),
                secondsSinceInstall(), progressBitmap, batteryLevel, powerSaveOn);
    }


    public void buildProgressBitmap() {
        availableSpace = availableBytes();
        totalSpace = totalBytes();
        usedSpace = totalSpace - availableSpace;


        // Multiplying the long by 100 before dividing keeps precision; for example 24,000 MB used
        // of 32,000 MB gives 75, truncated toward zero.
        int percent = (int) (usedSpace * 100L / totalSpace);

        final CircleProgressView progressView = new CircleProgressView(this);

        // Both filters ignore their argument, so this 70 percent threshold alone picks which arc
        // colour getBitmap uses.
        if (percent >= 70) {
            progressView.setFilter(new CircleProgressView.ProgressFilter() {
                @Override
                public boolean matches(boolean enabled) {
                    return true;
                }
            });
        } else {
            progressView.setFilter(new CircleProgressView.ProgressFilter() {
                @Override
                public boolean matches(boolean enabled) {
                    return false;
                }
            });
        }

        progressView.setProgress(percent);
        // A fresh view that is never attached is made on each call, so the bitmap comes from its
        // own 300x300 buffer and not from layout.
        progressBitmap = progressView.getBitmap();

    }

    private int secondsSinceInstall() {
        updateBadge();
        checkUpdatePopup();
        long sinceInstall = System.currentTimeMillis() - InstallInfo.getInstallTime(getApplicationContext());
        // Whole seconds; for example 90,061,000 ms since install gives 90061.
        return (int) (sinceInstall / 1000);
    }

    private void updateBadge() {
        //刷新角标的逻辑  当角标的上次曝光时间大于24小时 刷新角标
        long current_time = System.currentTimeMillis();
        long last_time=PrefsHelper.getLong("show_shortcut_badger",0L);
        // With no stored time the default of 0 makes the badge show.
        if(current_time-last_time>DateUtils.DAY_IN_MILLIS) {
            ShortcutBadger.applyCount(AntiVirusApplication.instance, 1);
        }else{
            // Within a day of the stored time, any badge is cleared on every refresh.
            ShortcutBadger.removeCount(AntiVirusApplication.instance);
        }
    }

    /**
     * All four conditions must hold. An unset firstInstallTime defaults to now, which gives a
     * difference of 0, so no notice is posted. 259200000 ms is the three days the comment names,
     * and HOUR_OF_DAY 20 limits posting to the 20:00 to 20:59 local hour.
     */
    private void checkUpdatePopup() {
        //病毒库更新的
        //只要超过三天就算
        if (AppInfoHelper.canShowUpdateNotice(this)
                && !PrefsHelper.getBoolean("isPopUpUpdateAnti")
                && System.currentTimeMillis()
                - PrefsHelper.getLong("firstInstallTime", System.currentTimeMillis()) > 259200000
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 20) {
            showVirusDbUpdate();
        }
    }

    public void showVirusDbUpdate() {
        EventTracker.getInstance(AntiVirusApplication.instance).sendEvent("病毒库更新", "发通知");
        NoticeHelper.showVirusDbUpdateNotice(AntiVirusApplication.instance);
    }


    /**
     * Returns a fraction between 0 and 1, not a percentage. Both sizes are truncated to whole
     * megabytes first, so 8000 free of 32000 gives 0.25. A total under 1 MB makes totalMb 0, and
     * the float division then yields NaN or Infinity instead of throwing.
     */
    public float availablePercent() {
        long availables = availableBytes();
        long availableMb = availables / (1024 * 1024);
        long totals = totalBytes();
        long totalMb = totals / (1024 * 1024);
        return (float) availableMb / totalMb;
    }

    public long availableMb() {
        long availables = availableBytes();
        return availables / (1024 * 1024);
    }

    public long availableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both StatFs getters return int; holding them in longs before multiplying keeps the
        // product from overflowing on large partitions.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public long totalBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    private IntentFilter buildBatteryFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.BATTERY_LOW");
        filter.addAction("android.intent.action.BATTERY_OKAY");

        return filter;
    }
}
