package com.brivanix.antivitus.antivitusapplication.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Junk clean screen.
 */
public class JunkCleanActivity extends UnLockActivity {
}
