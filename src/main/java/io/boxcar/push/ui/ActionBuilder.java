package io.boxcar.push.ui;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import io.boxcar.push.model.BXCNotification;

/**
 * Defines a builder for a notification Action (button)
 *
 */
public interface ActionBuilder {

    /**
     * Returns the action to add to the notification.
     *
     * @param notification the notification object
     * @return the action to add
     */
    NotificationCompat.Action build(Context context, BXCNotification notification);

}
