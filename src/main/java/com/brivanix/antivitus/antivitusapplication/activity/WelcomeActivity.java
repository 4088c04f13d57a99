/*
 * Acts only as the launcher entry point: onCreate calls MainActivity.relaunch right after the
 * required super call, so the home screen opens from here.
 */
package com.brivanix.antivitus.antivitusapplication.activity;

import android.os.Bundle;

import com.brivanix.antivitus.antivitusapplication.MainActivity;
import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * The launcher's entry: hands on to the home screen.
 */
public class WelcomeActivity extends UnLockActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.relaunch(this);
    }
}
