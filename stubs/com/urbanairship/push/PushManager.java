/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationProvider;

/**
 * The user's opt-in to notifications, and the posting of received pushes: each push is built by
 * the app's notification provider, posted, and handed to the app's notification listener. Opening
 * it goes through NotificationProxyActivity, which tells the listener before the app's own
 * content intent is sent.
 */
public class PushManager {

    private static final String PREFERENCES = "com.urbanairship.push";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";
    private static final String KEY_LAST_NOTIFICATION_ID = "last_notification_id";

    private final Context context;
    private final AirshipChannel channel;
    private final SharedPreferences preferences;

    @Nullable
    private NotificationListener notificationListener;
    @Nullable
    private NotificationProvider notificationProvider;

    public PushManager(@NonNull final Context context, @NonNull final AirshipChannel channel) {
        this.context = context.getApplicationContext();
        this.channel = channel;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The push transport's registration token; null, as this stand-in has no push transport.
     */
    @Nullable
    public String getPushToken() {
        return null;
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false);
    }

    /**
     * A change of opt-in updates the channel.
     */
    public void setUserNotificationsEnabled(final boolean enabled) {
        if (enabled == getUserNotificationsEnabled()) {
            return;
        }
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).apply();
        channel.notifyUpdated();
    }

    public void setNotificationListener(@Nullable final NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    @Nullable
    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setNotificationProvider(@Nullable final NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    /**
     * Where a message from the push service arrives. Nothing is posted while the user has not
     * opted in or no notification provider is set.
     *
     * @return the id of the posted notification, or -1 when none was posted.
     */
    public int deliverPush(@NonNull final PushMessage message) {
        final NotificationProvider provider = notificationProvider;
        if (!getUserNotificationsEnabled() || provider == null) {
            return -1;
        }
        final int notificationId = preferences.getInt(KEY_LAST_NOTIFICATION_ID, 0) + 1;
        preferences.edit().putInt(KEY_LAST_NOTIFICATION_ID, notificationId).apply();

        final Notification notification = provider.onCreateNotification(context, new NotificationArguments(notificationId, message));
        final Intent open = new Intent(context, NotificationProxyActivity.class)
                .putExtra(NotificationProxyActivity.EXTRA_PUSH_BUNDLE, message.getPushBundle())
                .putExtra(NotificationProxyActivity.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(NotificationProxyActivity.EXTRA_CONTENT_INTENT, notification.contentIntent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notification.contentIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(notificationId, notification);

        final NotificationListener listener = notificationListener;
        if (listener != null) {
            listener.onNotificationPosted(new NotificationInfo(message, notificationId));
        }
        return notificationId;
    }

    /**
     * Called by NotificationProxyActivity when the user opens a posted notification.
     *
     * @return whether the listener handled the open itself.
     */
    boolean onNotificationOpened(@NonNull final NotificationInfo notificationInfo) {
        final NotificationListener listener = notificationListener;
        return listener != null && listener.onNotificationOpened(notificationInfo);
    }
}
