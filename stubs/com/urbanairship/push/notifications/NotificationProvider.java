/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Builds the notification that the push manager posts for a received push.
 */
public interface NotificationProvider {

    @NonNull
    Notification onCreateNotification(@NonNull Context context, @NonNull NotificationArguments arguments);
}
