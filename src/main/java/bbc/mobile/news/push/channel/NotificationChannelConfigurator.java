/*
 * On Android O and later, this syncs the system notification channels with a list of channel
 * configurations; on older versions it does nothing, because channels do not exist there. Each
 * configuration with vibration enabled is built by NotificationChannelFactory and registered. Each
 * configuration with vibration disabled has any existing channel with the same id deleted.
 */
package bbc.mobile.news.push.channel;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import bbc.mobile.news.push.PushService;

import java.util.List;

public class NotificationChannelConfigurator {
    public static void configure(Context context, List<PushService.ChannelConfiguration> channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applyChannels(context, channels);
        }
    }

    private @TargetApi(Build.VERSION_CODES.O)
    static void applyChannels(Context context, List<PushService.ChannelConfiguration> channels) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no NotificationManager, the whole list is skipped silently.
        if (notificationManager != null) {
            for (PushService.ChannelConfiguration channel : channels) {
                if (!channel.isVibrationEnabled()) {
                    // Deletion is only attempted for a channel that currently exists; an id with
                    // no channel is left alone.
                    if (notificationManager.getNotificationChannel(channel.getId()) != null) {
                        notificationManager.deleteNotificationChannel(channel.getId());
                    }
                } else {
                    // Registering an id that already exists does not add a second channel, so
                    // repeated configure calls with the same list don't duplicate channels.
                    notificationManager.createNotificationChannel(NotificationChannelFactory.create(channel));
                }
            }
        }
    }
}
