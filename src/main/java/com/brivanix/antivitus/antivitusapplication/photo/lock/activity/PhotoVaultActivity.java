package com.brivanix.antivitus.antivitusapplication.photo.lock.activity;

import com.brivanix.antivitus.antivitusapplication.base.LockActivity;

/**
 * The photos under the lock.
 */
public class PhotoVaultActivity extends LockActivity {
}
