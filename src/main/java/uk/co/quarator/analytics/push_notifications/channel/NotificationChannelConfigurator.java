/*
 * Creates, updates or removes Android notification channels from a list of channel configurations.
 * On devices below Android 8.0 (Oreo), where channels don't exist, it does nothing. The public
 * create and delete methods check the SDK level and then hand off to private helpers that fetch
 * the NotificationManager system service. Enabled configurations become channels through
 * NotificationChannelFactory, and disabled ones are deleted if they are already registered. No
 * state is kept between calls.
 */
package uk.co.quarator.analytics.push_notifications.channel;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import uk.co.quarator.analytics.push_notifications.PushService;

public final class NotificationChannelConfigurator {

    @TargetApi(Build.VERSION_CODES.O)
    private static void deleteChannels(final Context context, List<PushService.ChannelConfiguration> channels) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, the whole list is skipped silently instead
        // of failing.
        if (notificationManager == null) {
            return;
        }

        for (final PushService.ChannelConfiguration channel : channels) {
            notificationManager.deleteNotificationChannel(channel.getId());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannels(final Context context, List<PushService.ChannelConfiguration> channels) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        for (final PushService.ChannelConfiguration channelConfiguration : channels) {
            // Each entry's enabled flag decides its path: register or update the channel, or
            // remove it.
            if (channelConfiguration.enabled()) {
                // Registering an id that already exists updates that channel rather than adding a
                // second one, so calling create again with the same list is harmless.
                notificationManager.createNotificationChannel(
                        NotificationChannelFactory.createChannelFor(channelConfiguration));
            } else {
                // Disabled channels are removed if they already exist
                if (notificationManager.getNotificationChannel(channelConfiguration.getId()) != null) {
                    notificationManager.deleteNotificationChannel(channelConfiguration.getId());
                }
            }
        }
    }

    public static void create(final Context context, List<PushService.ChannelConfiguration> channels) {
        // This SDK check is what keeps the Oreo-only helpers from running on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context, channels);
        }
    }

    public static void delete(final Context context, List<PushService.ChannelConfiguration> channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deleteChannels(context, channels);
        }
    }
}
