package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash reporting framework's start-up, which no registry serves: it starts the
 * given kits and reports nothing.
 */
public class Fabric {
    /**
     * Does nothing, while the real Fabric.with starts the given kits.
     */
    public static void with(Context context, Object... kits) {
    }
}
