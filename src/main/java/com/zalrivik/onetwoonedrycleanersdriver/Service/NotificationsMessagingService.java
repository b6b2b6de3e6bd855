/*
 * Receives push messages through the Pusher FCM base service and posts each one that has a
 * notification part as a system notification. The builder is filled first. On Android O and later
 * the "channel_01" channel is then created with high importance just before posting, since there
 * the builder's channel id must name an existing channel. Because the notification id is fixed, a
 * newer message replaces the one still shown.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.fcm.MessagingService;

/**
 * Every incoming push that has a notification part is posted as a system notification on the
 * "channel_01" channel, using its title, body and tag. Data-only messages are not posted.
 */
public class NotificationsMessagingService extends MessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_01");
        // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL asks for the
        // default sound, vibration and lights. PRIORITY_MAX only has effect below Android O, where
        // channels do not exist.
        builder
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_action_name)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentInfo(notification.getTag());
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists leaves its importance unchanged, so
            // running this on every message does not reset it.
            NotificationChannel notificationChannel = new NotificationChannel("channel_01", "channel_01", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 1 is reused for every post, so a second message replaces the first one in the shade
        // instead of adding another entry.
        notificationManager.notify(1,builder.build());
    }
}
