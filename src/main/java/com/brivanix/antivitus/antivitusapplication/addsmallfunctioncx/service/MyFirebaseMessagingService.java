/*
 * Handles incoming push messages. Data and notification payloads are checked separately, so one
 * message can take both branches. Each branch logs tracking events and starts GalleryService when
 * it is not already running. The notification branch also posts a local notification with the
 * message body. Every message, whatever its payload, ends by sending the current token as a
 * user_id event.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brivanix.antivitus.antivitusapplication.R;
import com.brivanix.antivitus.antivitusapplication.activity.WelcomeActivity;
import com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.helper.NoticeHelper;
import com.brivanix.antivitus.antivitusapplication.util.AnalyticsTracker;
import com.brivanix.antivitus.antivitusapplication.util.EventTracker;
import com.brivanix.antivitus.antivitusapplication.common.AntiVirusApplication;
import com.brivanix.antivitus.antivitusapplication.photo.lock.GalleryService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMessagingServ", "onMessageReceived: 接收到data");
            EventTracker.getInstance(this).sendEvent("FCM通知", "接收到data");
            // Checking first keeps the wake events from being logged, and the start from being
            // repeated, while GalleryService is already up.
            if (!NoticeHelper.isServiceRunning(this, GalleryService.class.getName())) {
                AnalyticsTracker.getInstance(this).sendEvent("FCM唤醒", "FCMdata唤醒");
                EventTracker.getInstance(this).sendEvent("FCM唤醒", "FCMdata唤醒");
                startService(new Intent(this, GalleryService.class));

            }
        }
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMessagingServ", "onMessageReceived: 接收到data");
            EventTracker.getInstance(this).sendEvent("FCM通知", "接收到消息");
            if (!NoticeHelper.isServiceRunning(this, GalleryService.class.getName())) {
                AnalyticsTracker.getInstance(this).sendEvent("FCM唤醒", "FCM唤醒");
                EventTracker.getInstance(this).sendEvent("FCM唤醒", "FCM唤醒");
                startService(new Intent(this, GalleryService.class));
            }
            // Only the body comes from the message; the title always comes from a string resource.
            showNotification(remoteMessage.getNotification().getBody());
        }
        //发送token打点
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Sent for every message, not only when the token changes.
        EventTracker.getInstance(this).sendEvent("user_id", refreshedToken);
    }

    private void showNotification(String content) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // If WelcomeActivity is already in the task, CLEAR_TOP closes the activities above it
        // rather than stacking on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once, and request code 0 is shared by
        // every notification built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        //创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.san_cx)
                .setLargeIcon(BitmapFactory.decodeResource(AntiVirusApplication.instance.getResources(), R.drawable.ic_launcher))
                .setContentTitle(getResources().getString(R.string.activity_remote_antivirus_text))
                 .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed notification id 0 makes each push replace the previous notification rather
        // than adding another.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //发起通知
        notificationManager.notify(0, builder.build());
    }
}
