/*
 * Offers a static start helper that sends an explicit intent for this service. Binding is refused
 * because onBind returns null.
 */
package com.brivanix.antivitus.antivitusapplication.recommend;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches the recommended app in the background.
 */
public class AsyncDownloadService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, AsyncDownloadService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
