/*
 * Turns Airship channel creation and channel updates into the same local broadcast.
 * ChannelOperation listens for that broadcast to finish a pending step. The channel id argument is
 * ignored, so a waiting listener cannot tell a creation from an update.
 */
package uk.co.quarator.news.push.urbanairship;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.urbanairship.channel.AirshipChannelListener;

class AirshipRegistrationListener implements AirshipChannelListener {

    private final Context context;

    /**
     * The context is kept only to reach this process's LocalBroadcastManager.
     */
    AirshipRegistrationListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onChannelCreated(@NonNull final String s) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS"));
    }

    @Override
    public void onChannelUpdated(@NonNull final String s) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS"));
    }
}
