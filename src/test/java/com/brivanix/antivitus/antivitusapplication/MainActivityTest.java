/*
 * Robolectric tests that drive the home screen as a user would. Each test starts the app through
 * AppHost, taps tiles, menu items or the back key, then checks the started activities and
 * services, preferences, toasts, dialogs and log lines. Stored preferences persist across starts
 * within one test, so several tests restart the home screen to see a changed value take effect.
 */
package com.brivanix.antivitus.antivitusapplication;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivanix.antivitus.antivitusapplication.activity.JunkCleanActivity;
import com.brivanix.antivitus.antivitusapplication.activity.WelcomeActivity;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.activity.MySettingActivity;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service.DisplayNoticeService;
import com.brivanix.antivitus.antivitusapplication.antivirus.activity.MD5Activity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.AppListActivity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.StartUpWizardActivity;
import com.brivanix.antivitus.antivitusapplication.batterysaver.activity.BatteryMainActivity;
import com.brivanix.antivitus.antivitusapplication.clean.memory.activity.CleanMemoryActivity;
import com.brivanix.antivitus.antivitusapplication.photo.lock.activity.PhotoVaultActivity;
import com.brivanix.antivitus.antivitusapplication.photo.lock.util.PhotoLockPrefs;
import com.brivanix.antivitus.antivitusapplication.recommend.AsyncDownloadService;
import com.brivanix.antivitus.antivitusapplication.util.PrefsHelper;
import com.brivanix.antivitus.antivitusapplication.util.TimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One hour in milliseconds, used to age the stored scan times.
     */
    private static final long HOUR = 3600 * 1000L;
    private Application app;
    private ShadowApplication host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(app);
    }

    private MainActivity start() throws Exception {
        MainActivity home = AppHost.startFromLauncher().get();
        // Clearing the queue drops the intents from launch itself, so next sees only those caused
        // by the test's own actions.
        host.clearNextStartedActivities();
        return home;
    }

    /**
     * Takes the oldest queued activity intent and asserts its target. If nothing was started the
     * intent is null and this throws instead of failing the assertion.
     */
    private Intent next(Class<?> expected) {
        Intent intent = host.getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherHandsOnToHomeScreen() {
        // Only create is driven. The assertions expect the launcher to be finishing already and to
        // have queued a NEW_TASK intent for MainActivity.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).create();
        assertTrue(welcome.get().isFinishing());
        Intent home = next(MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void firstRunStoresDefaultsOnceAndStartsStatusNotice() throws Exception {
        // The overlay permission is granted for the first start, and the status notice service is
        // expected to be started.
        ShadowSettings.setCanDrawOverlays(true);
        start();
        assertTrue(PrefsHelper.getBoolean("isOneCode"));
        assertTrue(PrefsHelper.getBoolean("isHomeScreenLock"));
        assertTrue(PrefsHelper.getBoolean("smart_charge"));
        assertTrue(PrefsHelper.getBoolean("isRecommend_superclean"));
        assertTrue(PrefsHelper.getBoolean("first_open"));
        long installed = PrefsHelper.getLong("firstInstallTime", 0);
        // Allows one minute of slack between the stored firstInstallTime and now.
        assertTrue(System.currentTimeMillis() - installed < 60000);
        assertTrue(AppHost.startedServices().contains(DisplayNoticeService.class.getName()));

        // Second start with first_open cleared and the overlay denied. Both conditions change
        // together, so this only checks that the defaults are not reset and the notice service is
        // not started.
        PrefsHelper.put("first_open", false);
        ShadowSettings.setCanDrawOverlays(false);
        assertTrue(MD5Activity.isFeatureRestricted(app));
        start();
        assertFalse(PrefsHelper.getBoolean("first_open"));
        assertTrue(PrefsHelper.getBoolean("isHomeScreenLock"));
        assertFalse(AppHost.startedServices().contains(DisplayNoticeService.class.getName()));
    }

    @Test
    public void lastScanShowsTimeAndRiskOrSafeRing() throws Exception {
        // With no lastScanTime stored (read as 0), the last-scan text stays invisible.
        assertEquals(View.INVISIBLE, start().mTvLastScanTime.getVisibility());

        // A scan 25 hours old expects the risk ring, and one an hour old expects the safe ring, so
        // the cutoff lies between 1 and 25 hours.
        long dayOld = System.currentTimeMillis() - 25 * HOUR;
        PrefsHelper.put("lastScanTime", dayOld);
        MainActivity home = start();
        assertEquals(View.VISIBLE, home.mTvLastScanTime.getVisibility());
        assertEquals("Last scan: " + TimeFormatter.format(dayOld), home.mTvLastScanTime.getText().toString());
        assertEquals(R.mipmap.main_risk, shadowOf(home.mIvStayBigRound.getBackground()).getCreatedFromResId());

        PrefsHelper.put("lastScanTime", System.currentTimeMillis() - HOUR);
        assertEquals(R.mipmap.main_safe, shadowOf(start().mIvStayBigRound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void scanRingOpensScanOnlyWithNetwork() throws Exception {
        // With the default active network the ring tap opens the scan screen. With the network set
        // to null, nothing starts and the no_network toast shows.
        MainActivity home = start();
        home.mIvStayBigRound.performClick();
        next(MD5Activity.class);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.mIvStayBigRound.performClick();
        assertNull(host.getNextStartedActivity());
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleanTileAlternatesBoostAndJunkClean() throws Exception {
        // Keeps the controller, because a pause and resume cycle is needed later.
        ActivityController<MainActivity> controller = AppHost.startFromLauncher();
        MainActivity home = controller.get();
        host.clearNextStartedActivities();
        assertEquals(app.getString(R.string.main_boost), home.mTvClean.getText().toString());
        home.mRlClean.performClick();
        next(CleanMemoryActivity.class);

        // After the first tap, a pause and resume flips the tile from boost to junk clean,
        // changing both its text and its icon.
        controller.pause().resume();
        assertEquals(app.getString(R.string.junk_clean), home.mTvClean.getText().toString());
        assertEquals(R.drawable.junkclean, shadowOf(home.mIvClean.getDrawable()).getCreatedFromResId());
        home.mRlClean.performClick();
        next(JunkCleanActivity.class);
        // Two taps leave boostOrJunkClean at 3. The default 1 applies only when the key is
        // missing, so 3 shows that a write happened.
        assertEquals(3, PrefsHelper.getInt("boostOrJunkClean", 1));
    }

    @Test
    public void appLockTileOpensListOrWizard() throws Exception {
        MainActivity home = start();
        // With no lock password the tile opens the wizard marked applock. Once AppHost stores one,
        // the same tile opens the app list.
        home.mRlAppLock.performClick();
        assertEquals("applock", next(StartUpWizardActivity.class).getStringExtra("from"));

        AppHost.setLockPassword("1234");
        home.mRlAppLock.performClick();
        next(AppListActivity.class);
    }

    @Test
    public void photoTileClearsBadgeAndOpensVaultOrWizard() throws Exception {
        // The badge flag is seeded before start, so the home screen shows the badge as it is
        // created.
        PhotoLockPrefs.getInstance(app).putBoolean("new_photo_found", true);
        MainActivity home = start();
        assertEquals(View.VISIBLE, home.mNewPhotoFound.getVisibility());

        // The tap must clear both the visible badge and the stored flag. The read defaults to
        // true, so false shows that a write happened.
        home.mRlPrivateImage.performClick();
        assertEquals(View.GONE, home.mNewPhotoFound.getVisibility());
        assertFalse(PhotoLockPrefs.getInstance(app).getBoolean("new_photo_found", true));
        Intent wizard = next(StartUpWizardActivity.class);
        assertEquals("imagelock", wizard.getStringExtra("from"));
        assertEquals(12, wizard.getIntExtra("ma_suwa", 0));

        AppHost.setLockPassword("1234");
        home.mRlPrivateImage.performClick();
        next(PhotoVaultActivity.class);
    }

    @Test
    public void batteryTileOpensBatteryManager() throws Exception {
        // Only the target class is checked, not any extras.
        start().mRlBatteryManagement.performClick();
        next(BatteryMainActivity.class);
    }

    @Test
    public void recommendIconStartsDownload() throws Exception {
        MainActivity home = start();
        // Drains the services started during launch, so index 0 is the one the tap started.
        AppHost.startedServices();
        home.mIvRecommend.performClick();
        assertEquals(AsyncDownloadService.class.getName(), AppHost.startedServices().get(0));
    }

    @Test
    public void overflowMenuItemsDoTheirJobs() throws Exception {
        MainActivity home = start();
        Menu menu = home.mActionMenuView.getMenu();
        // Five items are expected, and each is triggered through performIdentifierAction instead
        // of a real tap.
        assertEquals(5, menu.size());

        // The privacy item is checked only by the data string of the intent it starts.
        menu.performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals("https://privacy.example", host.getNextStartedActivity().getDataString());

        // The version dialog's message is compared with the label plus the test build's version
        // name.
        menu.performIdentifierAction(R.id.version, 0);
        assertEquals("Version 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        menu.performIdentifierAction(R.id.feedback, 0);
        Intent mail = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());

        // The first rating tap opens the store page and sets menu_five. The second tap finds the
        // flag and starts nothing.
        menu.performIdentifierAction(R.id.give_us_five_stars, 0);
        assertEquals("market://details?id=" + app.getPackageName(), host.getNextStartedActivity().getDataString());
        assertTrue(PrefsHelper.getBoolean("menu_five"));
        menu.performIdentifierAction(R.id.give_us_five_stars, 0);
        assertNull(host.getNextStartedActivity());

        // The smart_charge item is expected to open MySettingActivity.
        menu.performIdentifierAction(R.id.smart_charge, 0);
        next(MySettingActivity.class);
    }

    @Test
    public void firstSessionBackNeedsDoublePressThenClearsFirstOpen() throws Exception {
        // On a fresh install, the first back shows the exit toast without a dialog and keeps the
        // activity open.
        MainActivity home = start();
        // The second back finishes the activity and kills the process. first_open must end as
        // false, and the read defaults to true, so this shows a write happened.
        home.onBackPressed();
        assertEquals(app.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(PrefsHelper.getBoolean("first_open", true));
    }

    @Test
    public void laterSessionBackOffersAppLockOnce() throws Exception {
        // The first start stores the first-run defaults. Clearing first_open afterwards makes the
        // second start a later session.
        start();
        PrefsHelper.put("first_open", false);
        MainActivity home = start();
        home.onBackPressed();
        // In a later session the first back shows a dialog. Its enable button closes it and opens
        // the wizard marked applock.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_erad_enable).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("applock", next(StartUpWizardActivity.class).getStringExtra("from"));

        // A further back shows the exit toast instead of the dialog again.
        home.onBackPressed();
        assertEquals(app.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());

        // Setting isFirstBack and restarting brings the dialog back. Its exit button then finishes
        // the activity and kills the process.
        PrefsHelper.put("isFirstBack", true);
        home = start();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_erad_exit).performClick();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void bannerIsShownAndMissingAdLogged() throws Exception {
        MainActivity home = start();
        // The banner is expected as the first child of ad_view_rl and to be the very view the ads
        // plugin call on the next line returns.
        View banner = ((RelativeLayout) home.findViewById(R.id.ad_view_rl)).getChildAt(0);
        assertEquals(com.bestgo.adsplugin.ads.a_2.a(app).q(), banner);
        // The ad-not-ready event must appear under the AnalyticsTracker tag with exactly this
        // category, action and label.
        assertTrue(AppHost.logged("AnalyticsTracker", "广告 / 广告没有准备好 / 新首页"));
    }
}
