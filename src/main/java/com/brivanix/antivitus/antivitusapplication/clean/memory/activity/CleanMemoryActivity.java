package com.brivanix.antivitus.antivitusapplication.clean.memory.activity;

import com.brivanix.antivitus.antivitusapplication.base.UnLockActivity;

/**
 * Memory boost screen.
 */
public class CleanMemoryActivity extends UnLockActivity {
}
