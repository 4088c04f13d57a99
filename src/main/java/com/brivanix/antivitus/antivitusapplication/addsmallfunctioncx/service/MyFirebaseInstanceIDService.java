/*
 * Subscribes the device to two push topics whenever the service is created. On every token refresh
 * it fetches the current instance ID token and sends it as the value of a user_id tracking event.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service;

import android.util.Log;

import com.brivanix.antivitus.antivitusapplication.util.EventTracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onCreate() {
        super.onCreate();
        // 订阅推送主题
        FirebaseMessaging.getInstance().subscribeToTopic("wake");
        FirebaseMessaging.getInstance().subscribeToTopic("antivirus3");
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the fact of a refresh is logged; the token itself goes to the tracker.
        Log.d("MyFirebaseIIDService", "Refreshed token");

        reportToken(refreshedToken);
    }

    private void reportToken(String token) {
        //发个打点
        EventTracker.getInstance(this).sendEvent("user_id",token);
    }
}
