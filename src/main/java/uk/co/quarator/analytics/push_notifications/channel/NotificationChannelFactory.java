/*
 * Builds a NotificationChannel from a channel configuration, with importance, badge and sound
 * chosen by the configuration's priority. createChannelFor switches on the priority and sends each
 * case to a small builder. Every builder goes through createChannel, which copies the id and name.
 * AUDIO gives a low-importance channel with no badge and no custom sound. DISABLED, QUIET and
 * NOISY go through createChannelWithSound with importance NONE, LOW and HIGH respectively, and
 * attach the configured sound when there is one.
 */
package uk.co.quarator.analytics.push_notifications.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import uk.co.quarator.analytics.push_notifications.PushService;

final class NotificationChannelFactory {

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createChannelWithoutBadge(PushService.ChannelConfiguration channelConfiguration) {
        NotificationChannel channel = createChannel(channelConfiguration, NotificationManager.IMPORTANCE_LOW);
        // AUDIO channels hide the launcher badge, and unlike QUIET they skip
        // createChannelWithSound, so any configured sound URI is ignored.
        channel.setShowBadge(false);
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createChannel(final PushService.ChannelConfiguration channelConfiguration, final int importance) {
        return new NotificationChannel(
                channelConfiguration.getId(),
                channelConfiguration.getName(),
                importance);
    }

    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    private static NotificationChannel createChannelWithSound(PushService.ChannelConfiguration channelConfiguration, int importance) {
        final NotificationChannel channel = createChannel(channelConfiguration, importance);
        final Uri uri = channelConfiguration.getSoundUri();
        // A null URI leaves the channel on the system default notification sound.
        if (uri != null) {
            // The sound is tagged as an instant-communication notification, with no specific
            // content type.
            channel.setSound(uri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build());
        }
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createDisabledChannel(PushService.ChannelConfiguration channelConfiguration) {
        return createChannelWithSound(channelConfiguration, NotificationManager.IMPORTANCE_NONE);
    }

    public static NotificationChannel createChannelFor(PushService.ChannelConfiguration channelConfiguration) {
        // A null priority makes this switch throw a NullPointerException before any case is tried.
        switch (channelConfiguration.getPriority()) {
            case AUDIO:
                return createChannelWithoutBadge(channelConfiguration);
            case DISABLED:
                return createDisabledChannel(channelConfiguration);
            case QUIET:
                return createQuietChannel(channelConfiguration);
            case NOISY:
                return createNoisyChannel(channelConfiguration);
        }
        // Reached only when the priority matches none of the four cases.
        throw new RuntimeException("Unrecognised channel type");
    }


    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createNoisyChannel(PushService.ChannelConfiguration channelConfiguration) {
        return createChannelWithSound(channelConfiguration, NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createQuietChannel(PushService.ChannelConfiguration channelConfiguration) {
        return createChannelWithSound(channelConfiguration, NotificationManager.IMPORTANCE_LOW);
    }

}
