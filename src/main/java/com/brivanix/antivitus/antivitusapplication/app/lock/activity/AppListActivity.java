package com.brivanix.antivitus.antivitusapplication.app.lock.activity;

import com.brivanix.antivitus.antivitusapplication.base.LockActivity;

/**
 * The apps under the app lock.
 */
public class AppListActivity extends LockActivity {
}
