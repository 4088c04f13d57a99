/*
 * Test helper that replays an app launch. It reads the launcher activity from the manifest's
 * launch intent, drives it through its lifecycle with Robolectric, then builds the MainActivity it
 * started. Other helpers seed the lock password, drain queued service starts and search the
 * captured log.
 */
package com.brivanix.antivitus.antivitusapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part as Android would: starts the launcher activity that the manifest names and
 * follows it to the screen it hands on to.
 */
public final class AppHost {
    private AppHost() {
    }

    public static ActivityController<MainActivity> startFromLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the launch intent means the test follows whichever activity the manifest
        // marks as launcher, with no class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> first = Robolectric.buildActivity(launcher, launch).create();
        if (first.get().isFinishing()) {
            // Finished in onCreate: Android destroys it without starting it.
            first.destroy();
        } else {
            first.start().resume();
        }
        // The next queued activity intent is taken as the home screen's. setup drives create,
        // start, post-create, resume and visible on it.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Stores the lock password as the lock wizard (outside this code) would; null removes it. */
    public static void setLockPassword(String password) {
        // commit writes at once rather than in the background, so the next lock check already sees
        // the password.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putString("lock_password", password).commit();
    }

    /**
     * The classes of the services started since the last call. Intents that name no class are left
     * out: the Facebook SDK binds Google's advertising-id service by action, on its own threads.
     */
    public static List<String> startedServices() {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        // Each getNextStartedService call removes one intent from the queue, so after this drain
        // the next call sees only newer starts.
        for (Intent i; (i = host.getNextStartedService()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    /** Whether the app wrote msg to the Android log under tag. */
    public static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches the message exactly, not by prefix.
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
