/*
 * Records an exit-ad event through the shared EventTracker, with the placement as category and the
 * position converted to text as action.
 */
package com.brivanix.antivitus.antivitusapplication.ads;

import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;
import com.brivanix.antivitus.antivitusapplication.util.EventTracker;

/**
 * Records the exit ad placements.
 */
public class ExitEventTracker {
    public static void log(String placement, int position) {
        EventTracker.getInstance(AntiVirusApplication.instance).sendEvent(placement, String.valueOf(position));
    }
}
