/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the default locale and time zone, building a
 * new formatter on each call.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
