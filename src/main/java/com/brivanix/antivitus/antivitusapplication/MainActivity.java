/*
 * Runs the app's home screen, which links to the feature screens (virus scan, memory or junk
 * clean, app lock, photo vault, battery management) and to settings and info items in the toolbar
 * menu. onCreate binds the views, runs one-time first-run setup, wires the click listeners and
 * logs analytics. onStart and onResume then refresh the last-scan indicator, the menu, the clean
 * button and the ad container from persisted preferences. Several preference flags written here
 * (first_open, isFirstBack, boostOrJunkClean, new_photo_found) carry state between launches and
 * decide which screen or dialog a tap or a back press leads to. Back presses go through a one-time
 * recommendation dialog or a two-press exit confirmation before the process is ended.
 */
package com.brivanix.antivitus.antivitusapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivanix.antivitus.antivitusapplication.ads.ExitEventTracker;
import com.brivanix.antivitus.antivitusapplication.activity.JunkCleanActivity;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper.ModuleLauncher;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.activity.MySettingActivity;
import com.brivanix.antivitus.antivitusapplication.antivirus.activity.MD5Activity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.AppListActivity;
import com.brivanix.antivitus.antivitusapplication.app.lock.activity.StartUpWizardActivity;
import com.brivanix.antivitus.antivitusapplication.app.lock.util.AppLockManager;
import com.brivanix.antivitus.antivitusapplication.util.AnalyticsTracker;
import com.brivanix.antivitus.antivitusapplication.util.AppInfoHelper;
import com.brivanix.antivitus.antivitusapplication.util.AppInitializer;
import com.brivanix.antivitus.antivitusapplication.util.EventTracker;
import com.brivanix.antivitus.antivitusapplication.util.InstallInfo;
import com.brivanix.antivitus.antivitusapplication.util.PrefsHelper;
import com.brivanix.antivitus.antivitusapplication.util.TimeFormatter;
import com.brivanix.antivitus.antivitusapplication.util.ToastHelper;
import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;
import com.brivanix.antivitus.antivitusapplication.batterysaver.activity.BatteryMainActivity;
import com.brivanix.antivitus.antivitusapplication.clean.memory.activity.CleanMemoryActivity;
import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;
import com.brivanix.antivitus.antivitusapplication.photo.lock.activity.PhotoVaultActivity;
import com.brivanix.antivitus.antivitusapplication.photo.lock.util.PhotoLockPrefs;
import com.brivanix.antivitus.antivitusapplication.recommend.AsyncDownloadService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for both the home buttons and the toolbar's ActionMenuView, so
 * onClick and onMenuItemClick dispatch by view or item id.
 */
public class MainActivity extends UnLockActivity implements ActionMenuView.OnMenuItemClickListener, View.OnClickListener {
    /**
     * These fields are filled by the binder when ButterKnife.bind runs in onCreate, and each one's
     * type must match the view declared in activity_main.
     */
    @Bind(R.id.iv_scan)
    ImageView mIvScan;
    @Bind(R.id.iv_status_round)
    ImageView mIvStatusRound;
    @Bind(R.id.iv_clean)
    ImageView mIvClean;
    @Bind(R.id.tv_clean)
    TextView mTvClean;
    @Bind(R.id.rl_clean)
    RelativeLayout mRlClean;
    @Bind(R.id.iv_app_lock)
    ImageView mIvAppLock;
    @Bind(R.id.tv_app_lock)
    TextView mTvAppLock;
    @Bind(R.id.rl_app_lock)
    RelativeLayout mRlAppLock;
    @Bind(R.id.iv_private_image)
    ImageView mIvPrivateImage;
    @Bind(R.id.tv_private_image)
    TextView mTvPrivateImage;
    @Bind(R.id.rl_private_image)
    RelativeLayout mRlPrivateImage;
    @Bind(R.id.iv_battery_management)
    ImageView mIvBatteryManagement;
    @Bind(R.id.tv_battery_management)
    TextView mTvBatteryManagement;
    @Bind(R.id.rl_battery_management)
    RelativeLayout mRlBatteryManagement;
    @Bind(R.id.action_menu_view)
    ActionMenuView mActionMenuView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.tv_scan)
    TextView mTvScan;
    @Bind(R.id.iv_recommend)
    ImageView mIvRecommend;
    @Bind(R.id.tv_last_scan_time)
    TextView mTvLastScanTime;
    @Bind(R.id.iv_stay_big_round)
    FrameLayout mIvStayBigRound;
    @Bind(R.id.new_photo_found)
    ImageView mNewPhotoFound;
    /**
     * Starts a fresh MainActivity and finishes the caller. The intent is built on the application
     * instance rather than on from, so FLAG_ACTIVITY_NEW_TASK is set; starting an activity from a
     * non-activity context requires that flag.
     */
    public static void relaunch(Activity from) {
        Intent intent = new Intent(AntiVirusApplication.instance, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        from.finish();
    }

    /**
     * Set on the first back press of the two-press exit and cleared 5000 ms later by a Timer
     * thread. It is volatile because that thread and the UI thread both write it.
     */
    private volatile boolean exitPending;
    private final int requestCode = 110;

    /**
     * Only used by onStop to cancel hideRunnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Always starts false in each new instance. onCreate sets it true once the ad check there
     * reports ready.
     */
    private boolean adReady = false;
    /**
     * Kept so that onDestroy can dismiss the exit dialog if it is still showing.
     */
    private Dialog exitDialog;
    private Runnable hideRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder looks up required
        // views in the inflated layout and fails if they are missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs before the toolbar and listeners are set up. On the very first launch this writes
        // first_open, which onBackPressed reads later.
        initFirstRun();

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the order of
        // these two lines matters.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setElevation(0);

        bindClickListeners();
        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).w();

        AnalyticsTracker.getInstance(this).sendEvent("广告", "屏幕浏览", "新首页");
        EventTracker.getInstance(getApplicationContext()).logAction("屏幕浏览", "主界面");
        EventTracker.getInstance(getApplicationContext()).logEvent("广告", "屏幕浏览", "新首页");
        // The ad readiness check result only chooses which of two analytics events is sent. The
        // call after it runs whether or not the check passed.
        if (!adReady) {
            if (!com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).c(0)) {
                AnalyticsTracker.getInstance(this).sendEvent("广告", "广告没有准备好", "新首页");
                EventTracker.getInstance(getApplicationContext()).logEvent("广告", "广告没有准备好", "新首页");
            } else {
                AnalyticsTracker.getInstance(this).sendEvent("广告", "广告准备好", "新首页");
                EventTracker.getInstance(getApplicationContext()).logEvent("广告", "广告准备好", "新首页");
                adReady = true;
            }
            com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).d(0);
        }

        // Shows the new-photo marker while the flag is set. Tapping the private image entry clears
        // the flag and hides the marker again.
        if (PhotoLockPrefs.getInstance(this).getBoolean("new_photo_found", false)) {
            mNewPhotoFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On any API level other than 17, the smart_charge item's action view is detached first. The
     * menu is then cleared and re-inflated, so repeated calls from onStart do not duplicate the
     * items.
     */
    private void setupMenu() {
        if (Build.VERSION.SDK_INT != 17) {
            MenuItem menuItem = mActionMenuView.getMenu().findItem(R.id.smart_charge);
            clearActionView(menuItem);
        }

        mActionMenuView.setOnMenuItemClickListener(this);

        mActionMenuView.getMenu().clear();

        getMenuInflater().inflate(R.menu.main_activity_menu_smart, mActionMenuView.getMenu());
    }

    /**
     * A null item or a null action view is skipped. Otherwise the view's animation is stopped
     * before it is removed from the item.
     */
    private void clearActionView(final MenuItem menuItem) {
        if (menuItem != null) {
            //remove the view
            final View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.clearAnimation();
                menuItem.setActionView(null);
            }
        }
    }

    @Override
    protected void onResume() {
        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).u();
        // Anchors the returned view horizontally centred at the bottom of ad_view_rl, at its own
        // wrapped size.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout relativeLayout = findViewById(R.id.ad_view_rl);
        // Any exception from adding the view is swallowed so the screen still resumes. For
        // example, addView throws if the child already has a parent.
        try {
            relativeLayout.addView(com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).q(), param);
        } catch (Exception exception) {

        }
        super.onResume();
        // Refreshes the clean button so that it matches the counter onClick advanced before the
        // user left for a clean screen.
        updateCleanButton();
        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).b();
        // Stores the current time in milliseconds under show_shortcut_badger on every resume.
        PrefsHelper.put("show_shortcut_badger", System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).c();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the intent extra before any other work in onStart, so the tap is logged each time
        // the activity becomes visible with that intent.
        handleNotificationIntent();
        AppInitializer.init(this);

        // A stored time of 0 means no scan has been recorded, so the label is hidden but still
        // takes up its layout space. Otherwise the label shows the formatted time. Example: a scan
        // 30 hours ago is more than DAY_IN_MILLIS (86,400,000 ms) old, so the risk background is
        // used; one 2 hours ago gets the safe background.
        long lastScanTime = InstallInfo.getLastScanTime(this);
        if (lastScanTime == 0) {
            mTvLastScanTime.setVisibility(View.INVISIBLE);
        } else {
            mTvLastScanTime.setVisibility(View.VISIBLE);
            mTvLastScanTime.setText(String.format(getString(R.string.last_scan_time), TimeFormatter.format(lastScanTime)));
            if (System.currentTimeMillis() - lastScanTime > DateUtils.DAY_IN_MILLIS) {
                mIvStayBigRound.setBackgroundResource(R.mipmap.main_risk);
            } else {
                mIvStayBigRound.setBackgroundResource(R.mipmap.main_safe);
            }
        }

        boolean smartChargeOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("smart_charge", false);
        if (!smartChargeOn) {
            setupMenu();
        } else {
            setupMenu();
        }
    }

    private void handleNotificationIntent() {
        // The extra defaults to 1 when absent, so only an intent that explicitly carries 11 logs
        // the notification-logo click.
        int type = getIntent().getIntExtra("long_dispaly_notication_ma", 1);
        if (type == 11) {
            AnalyticsTracker.getInstance(AntiVirusApplication.appContext).sendEvent("常驻通知栏", "点击左侧logo");
            EventTracker.getInstance(AntiVirusApplication.appContext).logAction("常驻通知栏", "点击左侧logo");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any pending hideRunnable from the handler's queue so that it does not run while
        // the activity is stopped.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // During the first session (first_open still true from initFirstRun), back goes straight
        // to the two-press exit. isFirstBack is persisted as false before the dialog is shown, so
        // the dialog appears at most once across all later launches.
        if (PrefsHelper.getBoolean("first_open", false)) {
            handleBackExit();
            return;
        }
        if (PrefsHelper.getBoolean("isFirstBack", true)) {
            PrefsHelper.put("isFirstBack", false);
            showExitRecommendDialog();
        } else {
            handleBackExit();
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must pick one of its
     * two buttons. Enable dismisses it and opens the app lock flow; exit dismisses it, finishes
     * and ends the process.
     */
    private void showExitRecommendDialog() {
        final Dialog dialog = new Dialog(this);
        exitDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.exit_recommend_applock_dialog);
        dialog.findViewById(R.id.dialog_erad_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openLock(true);

            }
        });
        dialog.findViewById(R.id.dialog_erad_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                exitApp();
            }
        });
        // An exception from show, for example when the activity window is no longer valid, is
        // ignored, so the back press then does nothing visible.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * First press: sets exitPending, shows the press-again toast and schedules a reset after 5000
     * ms. A second press within that window clears first_open and exits. Example: presses at 0 s
     * and 3 s exit the app, while presses at 0 s and 6 s only show the toast twice. The timer
     * cancels itself in its task, so each first press creates and ends its own Timer thread.
     */
    private void handleBackExit() {
        if (!exitPending) {
            exitPending = true;
            ExitEventTracker.log("主界面退出广告", 0);
            ToastHelper.show(getResources().getString(R.string.click_again_to_exit));
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 5000);
        } else {
            PrefsHelper.put("first_open", false);
            finish();
            exitApp();
        }
    }

    /**
     * Brings the launcher home screen to the front and then kills this app's process, so nothing
     * after this call runs.
     */
    public void exitApp() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void bindClickListeners() {
        mIvStayBigRound.setOnClickListener(this);
        mRlClean.setOnClickListener(this);
        mRlAppLock.setOnClickListener(this);
        mRlPrivateImage.setOnClickListener(this);
        mRlBatteryManagement.setOnClickListener(this);
        mIvRecommend.setOnClickListener(this);
    }

    /**
     * The switch only handles views registered in bindClickListeners, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_stay_big_round:
                startVirusScan();
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "病毒扫描");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "病毒扫描");
                EventTracker.getInstance(getApplicationContext()).logEvent("广告", "点击功能按钮", "病毒扫描");
                break;
            case R.id.rl_app_lock:
                openLock(true);
                break;
            case R.id.rl_private_image:
                // Clears the persisted flag and hides the marker before opening the photo flow, so
                // the marker does not reappear on the next onCreate.
                if (PhotoLockPrefs.getInstance(this).getBoolean("new_photo_found", false)) {
                    PhotoLockPrefs.getInstance(this).putBoolean("new_photo_found", false);
                    mNewPhotoFound.setVisibility(View.GONE);
                }
                openLock(false);
                break;
            case R.id.rl_clean:
                // The counter alternates the button's action. With the default 1 (odd) memory
                // clean opens and 2 is stored; the next tap sees 2 (even), opens junk clean and
                // stores 3. updateCleanButton reads the same counter on resume to show the
                // matching icon and label.
                int boostOrJunkClean = PrefsHelper.getInt("boostOrJunkClean", 1);
                if (boostOrJunkClean % 2 == 1) {//general boost
                    startMemoryClean();
                } else {//junk clean
                    startJunkClean();
                }
                PrefsHelper.put("boostOrJunkClean", boostOrJunkClean + 1);
                break;
            case R.id.rl_battery_management:
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "电池管理");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "电池管理");
                openBatteryManager();
                break;
            case R.id.iv_recommend:
                AsyncDownloadService.start(this);
                break;
        }
    }
    private void startJunkClean() {
        startActivity(new Intent(this, JunkCleanActivity.class));
    }

    /**
     * Uses the same default of 1 and the same odd/even test as the rl_clean handler, so on first
     * use the button shows boost and a tap starts memory clean.
     */
    private void updateCleanButton() {
        int boostOrJunkClean = PrefsHelper.getInt("boostOrJunkClean", 1);
        if (boostOrJunkClean % 2 == 1) {//general boost
            mIvClean.setImageResource(R.drawable.clean_cx_white);
            mTvClean.setText(getResources().getString(R.string.main_boost));
        } else {//junk clean
            mIvClean.setImageResource(R.drawable.junkclean);
            mTvClean.setText(getResources().getString(R.string.junk_clean));
        }
    }

    private void startMemoryClean() {
        Intent intent = new Intent(this, CleanMemoryActivity.class);
        startActivity(intent);
        EventTracker.getInstance(this).logEvent("主界面", "点击", "清理");
        EventTracker.getInstance(getApplicationContext()).logEvent("广告", "点击功能按钮", "清理");
    }

    /**
     * Guarded by the persisted isOneCode flag, so this block runs once per install, including when
     * the activity is recreated. Both isHomeScreenLock and the default smart_charge preference are
     * set to the inverse of MD5Activity.isFeatureRestricted. The smart_charge value uses commit,
     * which writes synchronously before continuing.
     */
    private void initFirstRun() {
        boolean isOneCode = PrefsHelper.getBoolean("isOneCode", false);
        if (!isOneCode) {
            PrefsHelper.put("isOneCode", true);
            ModuleLauncher.launch("ALL_FIRST", this, 111);
            PrefsHelper.put("isHomeScreenLock", !MD5Activity.isFeatureRestricted(AntiVirusApplication.instance));
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("smart_charge", !MD5Activity.isFeatureRestricted(AntiVirusApplication.instance)).commit();

            PrefsHelper.put("isRecommend_superclean", true);
            PrefsHelper.put("first_open", true);
            PrefsHelper.put("firstInstallTime", System.currentTimeMillis());
        }
    }

    /**
     * Opens the scan screen only when AppInfoHelper reports a network. Otherwise it logs the
     * offline case and shows a short no-network toast.
     */
    private void startVirusScan() {
        boolean connected = AppInfoHelper.isNetworkAvailable(this);
        if (connected) {
            Intent intent = new Intent(this, MD5Activity.class);
            startActivity(intent);
        } else {
            EventTracker.getInstance(this).logAction("主界面", "扫描APK_没有网");
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    private void openBatteryManager() {
        Intent intent = new Intent(this, BatteryMainActivity.class);
        startActivity(intent);
    }

    /**
     * locker picks app lock (true) or photo vault (false). If a lock is already set up, the
     * matching screen opens directly; if not, StartUpWizardActivity opens with a from extra of
     * applock or imagelock. The photo path also passes ma_suwa = 12.
     */
    private void openLock(boolean locker) {
        if (AppLockManager.getInstance(this).isLockSetUp()) {
            if (locker) {
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "applock");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "applock");
                Intent intent = new Intent(this, AppListActivity.class);
                startActivity(intent);
            } else {
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "photolock");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "photolock");
                Intent intent = new Intent(this, PhotoVaultActivity.class);
                startActivity(intent);
            }
        } else {
            if (locker) {
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "applock");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "applock");
                Intent intent = new Intent(this, StartUpWizardActivity.class).putExtra("from", "applock");
                startActivity(intent);
            } else {
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "photolock");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "photolock");
                Intent intent = new Intent(this, StartUpWizardActivity.class).putExtra("from", "imagelock");
                intent.putExtra("ma_suwa", 12);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the exit dialog if one was created, so its window does not outlive the
        // destroyed activity.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }


    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.privacy_policy:
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "privacy_policy");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "privacy_policy");
                Uri uri = Uri.parse("https://privacy.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.version:
                AppInfoHelper.openVersionInfo(this);
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "version");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "version");
                break;
            case R.id.feedback:
                AppInfoHelper.openFeedback(this);
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "feedback");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "feedback");
                break;
            case R.id.give_us_five_stars:
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "give_us_five_stars");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "give_us_five_stars");
                // Marks the app as rated under the menu_five key only when it is not already
                // marked, so repeated taps do not write again.
                if (!AppInfoHelper.isRated(this, getPackageName(), "menu_five")) {
                    AppInfoHelper.markRated(this, getPackageName(), "menu_five");
                }
                break;

            // The smart_charge item opens MySettingActivity rather than a charging screen.
            case R.id.smart_charge:
                AnalyticsTracker.getInstance(this).sendEvent("主界面", "点击", "右上角设置按钮");
                EventTracker.getInstance(this).logEvent("主界面", "点击", "右上角设置按钮");
                startActivity(new Intent(this, MySettingActivity.class));
                break;
        }

        // Returns false for every item, including the handled ones.
        return false;
    }


}
