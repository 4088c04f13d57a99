package com.brivanix.antivitus.antivitusapplication.base;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen that the app lock never covers.
 */
public class UnLockActivity extends AppCompatActivity {
}
