/*
 * Reads app lock state from the private app_lock preferences file. The wrapper is built over the
 * application context, so no activity is kept alive by it.
 */
package com.brivanix.antivitus.antivitusapplication.app.lock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app lock's state, in its own preferences file.
 */
public class AppLockManager {
    private final SharedPreferences prefs;

    private AppLockManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    /** Android caches the preferences file, so each call may wrap it anew. */
    public static AppLockManager getInstance(Context context) {
        return new AppLockManager(context);
    }

    /** A lock is set up once its password is stored. */
    public boolean isLockSetUp() {
        // A missing key (the null default) and an empty string both count as not set up.
        return !TextUtils.isEmpty(prefs.getString("lock_password", null));
    }
}
