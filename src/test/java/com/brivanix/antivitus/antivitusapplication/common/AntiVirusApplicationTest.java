/*
 * Checks what AntiVirusApplication does when Robolectric creates it before each test: tracking,
 * starting GalleryService, topic subscription, saving screen-size and battery defaults, and
 * locking activities after a trip to the background. Tests that need another device or process
 * change the build or process list and call onCreate again. The battery task runs on AsyncTask's
 * serial executor, so finishBatteryTask must come before its results are read; lock tests set or
 * clear the password through AppHost and drive activities by their lifecycle calls.
 */
package com.brivanix.antivitus.antivitusapplication.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import com.brivanix.antivitus.antivitusapplication.AppHost;
import com.brivanix.antivitus.antivitusapplication.MainActivity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.AppListActivity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.LockScreenActivity;
import com.brivanix.antivitus.antivitusapplication.photo.lock.GalleryService;
import com.brivanix.antivitus.antivitusapplication.photo.lock.activity.PhotoVaultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AntiVirusApplicationTest {
    private AntiVirusApplication app;
    private ShadowApplication host;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (AntiVirusApplication) RuntimeEnvironment.getApplication();
        host = shadowOf(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A new process starts unlocked; the field is static and would outlive a test.
        app.setLockPending(false);
    }

    /** Waits for the battery task's background step, then runs its main-thread step. */
    private void finishBatteryTask() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in submission order, so this one counts down
        // only after the battery task queued before it has finished its background step; idling
        // the main looper then runs its result step. The 10-second wait turns a stuck task into a
        // failure instead of a hang.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startUpTracksOpensGalleryAndSubscribesInMainProcessOnly() {
        // Recorded while Robolectric created the application, before the test body ran.
        assertTrue(AppHost.logged("AnalyticsTracker", "open / InApp"));
        assertTrue(AppHost.logged("EventTracker", "应用 / 启动"));
        assertEquals(Collections.singletonList(GalleryService.class.getName()), AppHost.startedServices());
        assertTrue(AppHost.logged("FirebaseMessaging", "subscribed to antivirus3"));

        // Cleared so the check after the rerun sees only the rerun's log.
        ShadowLog.clear();
        // Gives the current pid the name "<package>:remote", so the rerun finds itself outside the
        // main process and skips the subscription.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        app.onCreate();
        assertFalse(AppHost.logged("FirebaseMessaging", "subscribed to antivirus3"));
    }

    @Test
    public void batteryTaskSavesSizeDefaultsThenLowersFlags() throws Exception {
        // Both are set synchronously in onCreate: 2 is the default screen's size category (normal,
        // per the size test), and splashflag stays true until the battery task ends.
        assertEquals(2, prefs.getInt("devicesize_flag", 0));
        assertTrue(prefs.getBoolean("splashflag", false));
        finishBatteryTask();
        // Robolectric's default build matches no listed device, so these defaults are saved with
        // no manufacturer or model.
        assertEquals("{\"batterymAH\":\"1750\",\"standbytime\":\"607\",\"talktime\":\"8\",\"internet\":\"10\","
                + "\"music\":\"35\",\"video\":\"25\"}", prefs.getString("battery_details", ""));
        assertFalse(prefs.getBoolean("splashflag", true));
        assertFalse(prefs.getBoolean("device_data_flag", true));
    }

    @Test
    public void listedDeviceOverridesDefaults() throws Exception {
        // Lets the task started with the application finish first, so the result read below is the
        // rerun's.
        finishBatteryTask();
        // A lower-case manufacturer and upper-case model still match the listed device; the saved
        // JSON uses the list's own spelling, "LGE" and "Nexus 5", with that device's figures.
        ShadowBuild.setManufacturer("lge");
        ShadowBuild.setModel("NEXUS 5");
        app.onCreate();
        finishBatteryTask();
        assertEquals("{\"manufacturer\":\"LGE\",\"model\":\"Nexus 5\",\"batterymAH\":\"2300\",\"standbytime\":\"300\","
                + "\"talktime\":\"17\",\"internet\":\"7\",\"music\":\"45\",\"video\":\"9\"}", prefs.getString("battery_details", ""));
    }

    @Test
    public void screenSizeCategoryIsOneToFourAndTwoWhenUndefined() {
        String[] sizes = {"small", "normal", "large", "xlarge"};
        for (int i = 0; i < sizes.length; i++) {
            // small, normal, large and xlarge give 1, 2, 3 and 4.
            RuntimeEnvironment.setQualifiers(sizes[i]);
            assertEquals(i + 1, app.getScreenSizeCategory(app));
        }
        // Clearing the size bits leaves SCREENLAYOUT_SIZE_UNDEFINED, which counts as 2, like
        // normal.
        app.getResources().getConfiguration().screenLayout &= ~Configuration.SCREENLAYOUT_SIZE_MASK;
        assertEquals(2, app.getScreenSizeCategory(app));
    }

    @Test
    public void lockActivityIsLockedAfterBackgroundWhenLockSetUp() throws Exception {
        // With a password set and the app in the foreground, opening AppListActivity starts no
        // lock screen.
        AppHost.setLockPassword("1234");
        ActivityController<MainActivity> home = AppHost.startFromLauncher();
        host.clearNextStartedActivities();
        ActivityController<AppListActivity> list = Robolectric.buildActivity(AppListActivity.class).setup();
        assertNull(host.getNextStartedActivity());
        // Home stops while the list still runs, so the app has not gone to the background.
        home.pause().stop();
        // Rotation stops the old instance before the new one starts; that is no trip to the background.
        Configuration land = new Configuration(app.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        list.configurationChange(land);
        assertNull(host.getNextStartedActivity());

        // Now every activity has stopped; home is not a lock activity, so coming back to it starts
        // no lock screen.
        list.pause().stop();
        home.start();
        assertNull(host.getNextStartedActivity());
        // With no password the new list opens unlocked, yet the pending lock survives: once the
        // password is back, the next AppListActivity goes to the lock screen with no further trip
        // to the background.
        AppHost.setLockPassword(null);
        Robolectric.buildActivity(AppListActivity.class).setup();
        assertNull(host.getNextStartedActivity());

        AppHost.setLockPassword("1234");
        Robolectric.buildActivity(AppListActivity.class).setup();
        Intent lock = host.getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // The lock intent names the blocked activity's package and class.
        assertEquals(app.getPackageName(), lock.getStringExtra("pkg"));
        assertEquals(AppListActivity.class.getName(), lock.getStringExtra("cls"));
    }

    @Test
    public void leavingLockScreenFinishesRegisteredLockActivities() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        ActivityController<PhotoVaultActivity> vault = Robolectric.buildActivity(PhotoVaultActivity.class).setup();
        // Destroyed before the lock screen opens, so it is no longer among the activities to
        // finish.
        vault.pause().stop().destroy();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Backing out of the lock screen finishes the registered lock activities still alive, and
        // the lock screen itself.
        lock.onBackPressed();
        assertTrue(list.isFinishing());
        assertFalse(vault.get().isFinishing());
        assertTrue(lock.isFinishing());
    }
}
