/*
 * Lazily creates one shared tracker under a synchronized getInstance. sendEvent joins category,
 * action and an optional label with slashes and writes the result at info level.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events. Each event is written to the Android log under the tracker's tag.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final String tag;

    protected AnalyticsTracker(String tag) {
        this.tag = tag;
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker("AnalyticsTracker");
        }
        return instance;
    }

    public void sendEvent(String category, String action) {
        sendEvent(category, action, null);
    }

    public void sendEvent(String category, String action, String label) {
        // With no label, category music and action play are logged as music / play. With label top
        // the line becomes music / play / top.
        Log.i(tag, label == null ? category + " / " + action : category + " / " + action + " / " + label);
    }
}
