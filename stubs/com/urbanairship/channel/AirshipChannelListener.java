/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.channel;

import androidx.annotation.NonNull;

public interface AirshipChannelListener {

    void onChannelCreated(@NonNull String channelId);

    void onChannelUpdated(@NonNull String channelId);
}
