/*
 * Builds a NotificationChannel from a channel configuration, choosing its importance from the
 * configuration's priority. NOISY maps to IMPORTANCE_HIGH, QUIET to IMPORTANCE_LOW and DISABLED to
 * IMPORTANCE_NONE, and these three attach the configured sound. AUDIO also uses IMPORTANCE_LOW but
 * hides the badge and never sets a sound URI. Channel id and name always come straight from the
 * configuration.
 */
package uk.co.quarator.news.push.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import uk.co.quarator.news.push.PushService;

final class NotificationChannelFactory {

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createAudibleChannel(final PushService.ChannelConfiguration configuration) {
        // Shares QUIET's importance level. It differs in turning the launcher badge off and
        // skipping the sound step.
        final NotificationChannel res = newChannel(configuration, NotificationManager.IMPORTANCE_LOW);
        res.setShowBadge(false);
        return res;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel newChannel(
            final PushService.ChannelConfiguration configuration,
            final int importanceLevel) {
        return new NotificationChannel(
                configuration.getId(),
                configuration.getName(),
                importanceLevel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createChannelWithSound(
            final PushService.ChannelConfiguration configuration,
            final int importanceLevel) {
        final NotificationChannel res = newChannel(configuration, importanceLevel);
        // A null sound URI leaves the channel's default sound as the platform sets it.
        final Uri soundUri = configuration.getSoundUri();
        if (null != soundUri) {
            // The sound is tagged as instant-communication notification audio with an unspecified
            // content type.
            res.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build());
        }
        return res;
    }

    static NotificationChannel createChannel(final PushService.ChannelConfiguration configuration) {
        switch (configuration.getPriority()) {
            case AUDIO:
                return createAudibleChannel(configuration);
            case DISABLED:
                return createDisabledChannel(configuration);
            case QUIET:
                return createQuietChannel(configuration);
            case NOISY:
                return createNoisyChannel(configuration);
            default:
                throw new RuntimeException("Unrecognised channel type");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createDisabledChannel(final PushService.ChannelConfiguration configuration) {
        return createChannelWithSound(configuration, NotificationManager.IMPORTANCE_NONE);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createNoisyChannel(final PushService.ChannelConfiguration configuration) {
        return createChannelWithSound(configuration, NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createQuietChannel(final PushService.ChannelConfiguration configuration) {
        return createChannelWithSound(configuration, NotificationManager.IMPORTANCE_LOW);
    }

}
