/*
 * Starts GalleryService with an explicit intent. This is the only background work the initializer
 * begins.
 */
package com.brivanix.antivitus.antivitusapplication.util;

import android.content.Context;
import android.content.Intent;

import com.brivanix.antivitus.antivitusapplication.photo.lock.GalleryService;

/**
 * Starts the app's background work.
 */
public class AppInitializer {
    public static void init(Context context) {
        context.startService(new Intent(context, GalleryService.class));
    }
}
