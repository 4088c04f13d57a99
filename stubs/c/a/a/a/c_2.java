package c.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash reporting framework's start-up, which no registry serves: it starts the
 * given kits and reports nothing.
 */
public class c_2 {
    public static void a(Context context, Object... kits) {
    }
}
