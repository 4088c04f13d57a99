/*
 * Lets the user back out of a locked section: back asks the Application to finish every registered
 * lock activity, then closes this cover screen as well.
 */
package com.brivanix.antivitus.antivitusapplication.app.lock.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;
import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;

/**
 * Covers a locked screen; the extras pkg and cls name it. Leaving by back closes the locked
 * screens too.
 */
public class LockScreenActivity extends UnLockActivity {
    @Override
    public void onBackPressed() {
        ((AntiVirusApplication) getApplication()).finishLockActivities();
        finish();
    }
}
