package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Settings screen.
 */
public class MySettingActivity extends UnLockActivity {
}
