/*
 * Starts LockScreenActivity with an explicit intent. The target package and class travel as the
 * pkg and cls string extras, and nothing else is passed.
 */
package com.brivanix.antivitus.antivitusapplication.app.lock.core;

import android.content.Context;
import android.content.Intent;

import com.brivanix.antivitus.antivitusapplication.app.lock.activity.LockScreenActivity;

/**
 * Opens the lock screen over the screen cls of package pkg.
 */
public class LockLauncher {
    public static void launch(Context context, String pkg, String cls) {
        context.startActivity(new Intent(context, LockScreenActivity.class)
                .putExtra("pkg", pkg)
                .putExtra("cls", cls));
    }
}
