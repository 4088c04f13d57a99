package com.brivanix.antivitus.antivitusapplication.app.lock.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Sets up the lock; the "from" extra names the feature (applock or imagelock) that asked for it.
 */
public class StartUpWizardActivity extends UnLockActivity {
}
