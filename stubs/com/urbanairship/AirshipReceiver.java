/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.PushMessage;

/**
 * The older receiver form of the SDK's callbacks: it turns the SDK's broadcasts (channel created,
 * updated or failed; notification posted or opened) into calls of the hooks a subclass overrides.
 */
public class AirshipReceiver extends BroadcastReceiver {

    public static final String ACTION_CHANNEL_CREATED = "com.urbanairship.push.CHANNEL_CREATED";
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String ACTION_CHANNEL_REGISTRATION_FAILED = "com.urbanairship.push.CHANNEL_REGISTRATION_FAILED";
    public static final String ACTION_NOTIFICATION_POSTED = "com.urbanairship.push.NOTIFICATION_POSTED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";
    public static final String EXTRA_PUSH_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_CHANNEL_CREATED.equals(action)) {
            onChannelCreated(context, intent.getStringExtra(EXTRA_CHANNEL_ID));
        } else if (ACTION_CHANNEL_UPDATED.equals(action)) {
            onChannelUpdated(context, intent.getStringExtra(EXTRA_CHANNEL_ID));
        } else if (ACTION_CHANNEL_REGISTRATION_FAILED.equals(action)) {
            onChannelRegistrationFailed(context);
        } else if (ACTION_NOTIFICATION_POSTED.equals(action) || ACTION_NOTIFICATION_OPENED.equals(action)) {
            Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_BUNDLE);
            NotificationInfo info = new NotificationInfo(new PushMessage(bundle != null ? bundle : new Bundle()),
                    intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
            if (ACTION_NOTIFICATION_POSTED.equals(action)) {
                onNotificationPosted(context, info);
            } else {
                onNotificationOpened(context, info);
            }
        }
    }

    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
    }

    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
    }

    protected void onChannelRegistrationFailed(@NonNull Context context) {
    }

    protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
    }

    /** Returns true when the receiver has started an activity itself. */
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
        return false;
    }
}
