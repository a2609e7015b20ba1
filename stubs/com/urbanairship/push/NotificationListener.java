/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface NotificationListener {

    void onNotificationPosted(@NonNull NotificationInfo notificationInfo);

    /**
     * @return true when the listener has handled the open itself, so the notification's own
     * content intent is not sent.
     */
    boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo);
}
