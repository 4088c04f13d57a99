/*
 * Shows a short toast with the application instance as context, so callers need no activity.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.widget.Toast;

import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;

public class ToastHelper {
    public static void show(String text) {
        Toast.makeText(AntiVirusApplication.instance, text, Toast.LENGTH_SHORT).show();
    }
}
