/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push;

import androidx.annotation.NonNull;

/**
 * A posted notification: its message and the id it was posted under.
 */
public class NotificationInfo {

    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(@NonNull final PushMessage message, final int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
