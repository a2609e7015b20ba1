/*
 * Turns a PushService.ChannelConfiguration into a NotificationChannel whose importance follows the
 * configuration's priority. NOISY maps to high importance, QUIET to low and DISABLED to none.
 * Those three go through buildChannel, which also attaches the configured sound when there is one.
 * AUDIO also uses low importance, but it skips the sound step and hides the launcher badge. Every
 * path creates the channel through newChannel from the configuration's id and name, so callers
 * must already be on API 26 or later, as NotificationChannelConfigurator checks before calling
 * create.
 */
package bbc.mobile.news.push.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import bbc.mobile.news.push.PushService;

final class NotificationChannelFactory {
    static NotificationChannel create(PushService.ChannelConfiguration channelConfiguration) {
        switch (channelConfiguration.getPriority()) {
            case AUDIO:
                return createAudioChannel(channelConfiguration);
            case DISABLED:
                return createDisabledChannel(channelConfiguration);
            case QUIET:
                return createQuietChannel(channelConfiguration);
            case NOISY:
                return createNoisyChannel(channelConfiguration);
            default:
                // Reached only for a priority not handled above; throwing here stops a channel
                // from being registered with a guessed importance.
                throw new RuntimeException("Unrecognised channel type");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createNoisyChannel(PushService.ChannelConfiguration channelConfiguration) {
        return buildChannel(channelConfiguration, NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createQuietChannel(PushService.ChannelConfiguration channelConfiguration) {
        return buildChannel(channelConfiguration, NotificationManager.IMPORTANCE_LOW);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createDisabledChannel(PushService.ChannelConfiguration channelConfiguration) {
        return buildChannel(channelConfiguration, NotificationManager.IMPORTANCE_NONE);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createAudioChannel(PushService.ChannelConfiguration channelConfiguration) {
        // This calls newChannel directly rather than buildChannel, so any sound in the
        // configuration is ignored for AUDIO channels.
        NotificationChannel channel = newChannel(channelConfiguration, NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel buildChannel(PushService.ChannelConfiguration channelConfiguration, int importance) {
        NotificationChannel channel = newChannel(channelConfiguration, importance);
        Uri soundUri = channelConfiguration.getSound();
        // With no sound URI, the channel keeps the sound that NotificationChannel sets by default.
        if (soundUri != null) {
            // setSound takes audio attributes alongside the URI. These mark the sound as
            // instant-communication notification usage, with an unspecified content type.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build();
            channel.setSound(soundUri, audioAttributes);
        }
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel newChannel(PushService.ChannelConfiguration channelConfiguration, int importance) {
        return new NotificationChannel(channelConfiguration.getId(), channelConfiguration.getName(), importance);
    }
}
