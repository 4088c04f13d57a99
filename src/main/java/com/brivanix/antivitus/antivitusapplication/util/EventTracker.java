/*
 * Keeps its own lazily created singleton, separate from AnalyticsTracker's, and reuses the
 * parent's log formatting under the EventTracker tag. logEvent and logAction simply forward to the
 * parent's sendEvent.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.content.Context;

/**
 * Records the app's own events: screen views, taps and actions, written to the Android log like
 * AnalyticsTracker's, under their own tag.
 */
public class EventTracker extends AnalyticsTracker {
    /**
     * Hides the parent's private instance field, so neither getInstance ever returns the other
     * class's object.
     */
    private static EventTracker instance;

    private EventTracker() {
        super("EventTracker");
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(String category, String action, String label) {
        sendEvent(category, action, label);
    }

    public void logAction(String category, String action) {
        sendEvent(category, action);
    }
}
