/*
 * Base for screens behind the lock. Each instance registers with AntiVirusApplication in onCreate
 * and unregisters in onDestroy, which keeps the Application's record in step with the live locked
 * screens.
 */
package com.brivanix.antivitus.antivitusapplication.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;

/**
 * A screen behind the app lock. It registers with the Application while it lives, so that leaving
 * the lock screen can finish it; the Application locks it again after the app was in the
 * background.
 */
public class LockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AntiVirusApplication) getApplication()).addLockActivity(this);
    }

    @Override
    protected void onDestroy() {
        ((AntiVirusApplication) getApplication()).removeLastLockActivity();
        // The removal call names no activity, so it relies on the Application dropping its most
        // recent entry. It runs before super.onDestroy.
        super.onDestroy();
    }
}
