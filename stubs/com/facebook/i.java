package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's start-up, which no registry serves here.
 */
public class i {
    public static void a(Context context) {
    }
}
