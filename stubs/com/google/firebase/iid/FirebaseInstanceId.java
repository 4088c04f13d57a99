package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance ID, which no registry serves here: the token is an id made once
 * per install and kept in the app's preferences. The push services hand in the context.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private Context context;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The host's part: the push services hand in their context as they start. */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    /** The token, or null before a push service has started. */
    public String getToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // A random UUID made on first call, unlike Firebase, whose token is issued by its
            // servers after registration.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
