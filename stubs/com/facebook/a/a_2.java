package com.facebook.a;

import android.app.Application;

/**
 * Stand-in for the Facebook app events logger, which no registry serves here: it sends nothing.
 */
public class a_2 {
    public static void a(Application application) {
    }
}
