package com.bestgo.adsplugin.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ads plugin, which no registry serves: it loads and shows no ads, never has one
 * ready, and hands out one empty banner view.
 */
public class a_2 {
    /** Tracker settings (an XML resource id). */
    public static int d;
    public static boolean e;
    /** The app's event tracker. */
    public static Object i;
    private static a_2 instance;
    private final Context context;
    private View banner;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** Starts the plugin. */
    public void a() {
    }

    /** Resumes the banner. */
    public void b() {
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Loads the banner. */
    public void u() {
    }

    /** Loads the full-screen ads. */
    public void w() {
    }

    /** Whether the full-screen ad at slot is ready: never, here. */
    public boolean c(int slot) {
        return false;
    }

    /** Loads the full-screen ad at slot. */
    public void d(int slot) {
    }

    /** The banner view, taken off the screen that showed it before. */
    public View q() {
        if (banner == null) {
            banner = new View(context);
        } else if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        return banner;
    }
}
