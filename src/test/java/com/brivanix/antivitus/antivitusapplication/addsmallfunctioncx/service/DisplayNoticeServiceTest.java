/*
 * Drives DisplayNoticeService through Robolectric's ServiceController and reads the status notice
 * it posts from the shadow NotificationManager. setUp fixes the inputs the notice is built from: a
 * data partition with 4 GiB total and 1 GiB free, a package install time 30 days back and a sticky
 * battery broadcast at 42%, then creates the service and idles the main looper. Each test calls
 * startCommand again after changing one input, such as power save, storage, preferences or the
 * time zone. setLocalHour changes the JVM-wide default zone, so tearDown restores the zone saved
 * when the test instance was built.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;

import com.brivanix.antivitus.antivitusapplication.AppHost;
import com.brivanix.antivitus.antivitusapplication.MainActivity;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper.NoticeHelper;
import com.brivanix.antivitus.antivitusapplication.antivirus.activity.MD5Activity;
import com.brivanix.antivitus.antivitusapplication.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayNoticeServiceTest {
    /**
     * ShadowStatFs counts 4096-byte blocks, so 262144 blocks are exactly 1 GiB; 1 GiB free of 4
     * GiB is what the notice shows as 1024 MB and 25.00%.
     */
    private static final int GB_BLOCKS = 262144;
    /**
     * Long, so multiples such as 30 * DAY, about 2.6 billion ms, do not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ShadowApplication host;
    private ShadowNotificationManager notices;
    private ServiceController<DisplayNoticeService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(app);
        notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * GB_BLOCKS, GB_BLOCKS, GB_BLOCKS);
        // Thirty days back, the source of "30 days installed" in the notice text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 30 * DAY;
        // Sticky, so a receiver the service registers later still gets this intent at once; level
        // 42 becomes "Battery 42%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        service = Robolectric.buildService(DisplayNoticeService.class).create();
        // Runs whatever creating the service posted to the main looper before any test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Reruns onStartCommand with no flags and start id 1, then reads the status notice back; null
     * if nothing was posted under that id.
     */
    private Notification startCommand() {
        service.startCommand(0, 1);
        return notices.getNotification(NoticeHelper.STATUS_NOTICE_ID);
    }

    private int ringRight(Notification notice) {
        Bitmap ring = ((BitmapDrawable) notice.getLargeIcon().loadDrawable(app)).getBitmap();
        // For a 300-pixel icon this samples (291, 150), the ring's right-hand edge at mid-height,
        // the same point CircleProgressViewTest checks.
        return ring.getPixel(ring.getWidth() * 291 / 300, ring.getHeight() / 2);
    }

    /** Moves the default time zone so that the local time is now hour:30. */
    private static void setLocalHour(int hour) {
        long now = System.currentTimeMillis();
        // now % DAY is the UTC time of day, and adding the offset makes local time hour:30. With
        // UTC 22:00 and hour 20 the offset is 20.5 h − 22 h = −1.5 h, giving 20:30; Java's % keeps
        // the sign, so the offset stays within one day and fits an int. The half hour keeps the
        // few milliseconds before the service reads the clock from crossing into another hour.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 3600000L + 1800000L - now % DAY) % DAY), "test"));
    }

    @Test
    public void startPostsStatusNoticeWithStorageBatteryAndRing() {
        // Makes the text show "Power save on".
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        Notification notice = startCommand();
        assertEquals("1024 MB free (25.00%)", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Battery 42% · Power save on · 30 days installed",
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // A quarter free gives the orange CircleProgressViewTest sees when the view's filter
        // matches; half free, below, gives blue, so the switch lies somewhere between 25% and 50%
        // free.
        assertEquals(Color.rgb(0xff, 0x61, 0x00), ringRight(notice));

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * GB_BLOCKS, 2 * GB_BLOCKS, 2 * GB_BLOCKS);
        assertEquals(Color.rgb(25, 160, 227), ringRight(startCommand()));
    }

    @Test
    public void batteryBroadcastRefreshesNotice() {
        startCommand();
        // Forgets the services started so far, so the check below sees only what the broadcast
        // starts.
        host.clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 77));
        // Delivers the broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(DisplayNoticeService.class.getName()), AppHost.startedServices());
        // Robolectric only records the start the receiver asked for, so the test reruns
        // onStartCommand itself to see level 77.
        assertTrue(startCommand().extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Battery 77%"));
    }

    @Test
    public void tapOpensHomeScreenWhichLogsIt() throws Exception {
        // Under Robolectric, sending the tap's PendingIntent only records the activity start,
        // which is read back next.
        startCommand().contentIntent.send();
        Intent open = host.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Creating MainActivity from exactly that intent is what has to log the tap.
        Robolectric.buildActivity(MainActivity.class, open).setup();
        assertTrue(AppHost.logged("AnalyticsTracker", "常驻通知栏 / 点击左侧logo"));
    }

    @Test
    public void badgeSetAfterADayAwayElseRemoved() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // Gives the badge code a receiver for BADGE_COUNT_UPDATE to find in the package manager.
        packages.addReceiverIfNotPresent(launcher);
        packages.addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        // 25 hours ago is more than a day away, so a count of 1 is sent; a time of now then sends
        // 0, which removes the badge.
        PrefsHelper.put("show_shortcut_badger", System.currentTimeMillis() - 25 * 3600 * 1000L);
        startCommand();
        assertEquals(1, lastBadgeCount());
        PrefsHelper.put("show_shortcut_badger", System.currentTimeMillis());
        startCommand();
        assertEquals(0, lastBadgeCount());
    }

    /**
     * Scans newest first, so the latest badge broadcast wins; -1 when none was sent or it has no
     * count.
     */
    private int lastBadgeCount() {
        List<Intent> sent = host.getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void updateNoticeOnceAfterThreeDaysAtHourTwenty() throws Exception {
        // The update notice needs every condition this test removes one at a time: an install age,
        // from the firstInstallTime preference rather than the package info, beyond two days (four
        // is enough), notifications enabled, local hour 20 rather than 19, and isPopUpUpdateAnti
        // still unset.
        setLocalHour(20);
        PrefsHelper.put("firstInstallTime", System.currentTimeMillis() - 2 * DAY);
        startCommand();
        assertNull(notices.getNotification(NoticeHelper.UPDATE_NOTICE_ID));

        PrefsHelper.put("firstInstallTime", System.currentTimeMillis() - 4 * DAY);
        notices.setNotificationsEnabled(false);
        startCommand();
        assertNull(notices.getNotification(NoticeHelper.UPDATE_NOTICE_ID));
        notices.setNotificationsEnabled(true);
        setLocalHour(19);
        startCommand();
        assertNull(notices.getNotification(NoticeHelper.UPDATE_NOTICE_ID));

        setLocalHour(20);
        startCommand();
        Notification update = notices.getNotification(NoticeHelper.UPDATE_NOTICE_ID);
        assertEquals(MD5Activity.class.getName(),
                shadowOf(update.contentIntent).getSavedIntent().getComponent().getClassName());
        // This flag, set when the notice is shown, is what keeps the notice from returning after
        // it is cancelled.
        assertTrue(PrefsHelper.getBoolean("isPopUpUpdateAnti"));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NoticeHelper.UPDATE_NOTICE_ID);
        startCommand();
        assertNull(notices.getNotification(NoticeHelper.UPDATE_NOTICE_ID));
    }
}
