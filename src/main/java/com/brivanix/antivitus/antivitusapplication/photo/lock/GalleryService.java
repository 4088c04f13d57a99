/*
 * Works as a started service only: onBind returns null, so clients cannot bind to it.
 */
package com.brivanix.antivitus.antivitusapplication.photo.lock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The photo vault's background service.
 */
public class GalleryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
