/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push.notifications;

import androidx.annotation.NonNull;

import com.urbanairship.push.PushMessage;

/**
 * What a notification provider builds a notification from.
 */
public class NotificationArguments {

    /**
     * The channel a notification goes to unless the provider picks another.
     */
    public static final String DEFAULT_CHANNEL_ID = "com.urbanairship.default";

    private final int notificationId;
    private final PushMessage message;

    public NotificationArguments(final int notificationId, @NonNull final PushMessage message) {
        this.notificationId = notificationId;
        this.message = message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }
}
