/*
 * Feeds push messages straight into the Firebase messaging service that
 * NotificationsMessagingService wraps, reaching that service's field by reflection. It then
 * checks, through Robolectric shadows, the notifications posted to the system NotificationManager.
 * deliver builds the message bundle: with a body it adds the notification title, body and tag
 * keys, and without one the message carries only the "type" data field. One test checks the
 * channel and text of the notification under id 1, and that a data-only push leaves it as it was.
 * The other test logs in first and expects a body-only push under id 0.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrivik.onetwoonedrycleanersdriver.Service.NotificationsMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * J12 push notifications, handed to the app's messaging service as FCM hands them: to the
 * Firebase messaging service that the push library's service wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * A null body gives a data-only message. A null title with a body still sends notification
     * keys, with the title value null.
     */
    private static void deliver(String title, String body) {
        Bundle bundle = new Bundle();
        if (body != null) {
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", body);
            bundle.putString("gcm.notification.tag", "orders");
            bundle.putString("gcm.n.e", "1");
        }
        bundle.putString("type", "message");
        // Each delivery sets up its own service instance before handing it the message.
        NotificationsMessagingService service = Robolectric.setupService(NotificationsMessagingService.class);
        ReflectionHelpers.<FirebaseMessagingService>getField(service, "underlyingService").onMessageReceived(new RemoteMessage(bundle));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushBecomesANotificationOnItsChannel() {
        deliver("New order", "Pickup at 09:00");
        // Without a home screen shown, the notification is expected under id 1 on "channel_01",
        // with the pushed title and body as its content.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("channel_01", notification.getChannelId());
        assertEquals("New order", shadowOf(notification).getContentTitle().toString());
        assertEquals("Pickup at 09:00", shadowOf(notification).getContentText().toString());
        // A data-only push has nothing to show and replaces nothing.
        deliver(null, null);
        assertEquals("New order", shadowOf(shadowOf(notifications()).getNotification(1)).getContentTitle().toString());
    }

    @Test
    public void whileHomeIsVisibleItsListenerPostsThePush() {
        logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        deliver(null, "Dana wrote");
        // With home shown after login, the push is expected under id 0 rather than id 1, still on
        // "channel_01" and carrying the pushed body.
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("Dana wrote", shadowOf(notification).getContentText().toString());
        assertEquals("channel_01", notification.getChannelId());
    }
}
