/*
 * Checks the two push services against the Firebase stubs. Creating the instance ID service
 * subscribes topics, and a token refresh reports the token; MyFirebaseMessagingService, created
 * fresh in setUp, handles data and notification messages. A data message starts GalleryService
 * unless the ActivityManager already lists it as running, and a notification message both starts
 * it and posts notice 0, whose tap opens WelcomeActivity.
 */
package com.brivanix.antivitus.antivitusapplication.addsmallfunctioncx.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brivanix.antivitus.antivitusapplication.AppHost;
import com.brivanix.antivitus.antivitusapplication.R;
import com.brivanix.antivitus.antivitusapplication.activity.WelcomeActivity;
import com.brivanix.antivitus.antivitusapplication.photo.lock.GalleryService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    private Application app;
    private ShadowApplication host;
    private MyFirebaseMessagingService messaging;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(app);
        messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Drops services recorded as started so far, so each test's checks begin from an empty
        // record.
        host.clearStartedServices();
    }

    private Notification pushNotice() {
        // Id 0 is where a push notice is expected; null means none was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void idServiceSubscribesTopicsAndReportsRefreshedToken() {
        // Creating it runs the stub base class's onCreate, which hands the context to
        // FirebaseInstanceId; without that, getToken would stay null.
        MyFirebaseInstanceIDService ids = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        assertTrue(AppHost.logged("FirebaseMessaging", "subscribed to wake"));
        assertTrue(AppHost.logged("FirebaseMessaging", "subscribed to antivirus3"));
        ids.onTokenRefresh();
        // The stub keeps one token per install in preferences, so this is the same value the
        // refresh reported.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertTrue(AppHost.logged("EventTracker", "user_id / " + token));
    }

    @Test
    public void dataMessageWakesGalleryOnlyWhenNotRunning() {
        // Data map wake=1, and null for the second argument, which carries the body text in the
        // last test.
        RemoteMessage data = new RemoteMessage(Collections.singletonMap("wake", "1"), null);
        messaging.onMessageReceived(data);
        assertEquals(Collections.singletonList(GalleryService.class.getName()), AppHost.startedServices());
        // A data message posts no notice.
        assertNull(pushNotice());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, GalleryService.class);
        // Listing GalleryService as running must keep the second message from starting it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        messaging.onMessageReceived(data);
        assertTrue(AppHost.startedServices().isEmpty());
    }

    @Test
    public void notificationMessagePostsBodyThatOpensWelcome() {
        messaging.onMessageReceived(new RemoteMessage(null, "Scan your phone now"));
        // A notification message starts GalleryService as well, not only a data message.
        assertEquals(Collections.singletonList(GalleryService.class.getName()), AppHost.startedServices());
        Notification notice = pushNotice();
        assertEquals(app.getString(R.string.activity_remote_antivirus_text), notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Scan your phone now", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent of the tap's PendingIntent names the activity it opens.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(AppHost.logged("EventTracker", "user_id / " + FirebaseInstanceId.getInstance().getToken()));
    }
}
