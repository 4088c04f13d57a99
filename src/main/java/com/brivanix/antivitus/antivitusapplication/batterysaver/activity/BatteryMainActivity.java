package com.brivanix.antivitus.antivitusapplication.batterysaver.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Battery management screen.
 */
public class BatteryMainActivity extends UnLockActivity {
}
