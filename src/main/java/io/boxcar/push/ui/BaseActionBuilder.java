package io.boxcar.push.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import io.boxcar.push.model.BXCNotification;

/**
 * Defines the base functionality of an ActionBuilder
 */
public abstract class BaseActionBuilder implements ActionBuilder {

    /**
     * Returns the action to add to the notification.
     *
     * @param notification the notification object
     * @return the action to add
     */
    @Override
    public NotificationCompat.Action build(Context context, BXCNotification notification) {
        // Each part is requested once per call, in order: icon, title, pending intent. None of
        // them is null-checked here.
        return new NotificationCompat.Action(
            getActionIcon(context, notification),
            getActionTitle(context, notification),
            getPendingIntent(context, notification)
        );
    }

    /**
     * Returns the action icon.
     *
     * @param notification the notification object
     * @return the action icon
     */
    public abstract int getActionIcon(Context context, BXCNotification notification);

    /**
     * Returns the action title.
     *
     * @param notification the notification object
     * @return the action title
     */
    public abstract String getActionTitle(Context context, BXCNotification notification);

    /**
     * Returns the PendingIntent for the action.
     *
     * @param notification the notification object
     * @return the PendingIntent
     */
    public abstract PendingIntent getPendingIntent(Context context, BXCNotification notification);

}
