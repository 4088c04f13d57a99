package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase's messaging client, which no registry serves here: each topic subscribed
 * to is recorded in the Android log under the tag FirebaseMessaging.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs here, while real Firebase subscribes remotely and returns a Task.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}
