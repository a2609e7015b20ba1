/*
 * Applies a list of channel configurations to the system's notification channels. On API levels
 * below O both entry points do nothing, since channels do not exist there. create builds each
 * enabled configuration through NotificationChannelFactory and removes disabled ones that the
 * system already holds. delete removes every listed channel id whatever its enabled flag.
 */
package uk.co.quarator.news.push.channel;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import uk.co.quarator.news.push.PushService;

public final class NotificationChannelConfigurator {
    @TargetApi(Build.VERSION_CODES.O)
    private static void deleteChannels(final Context context, final List<PushService.ChannelConfiguration> channels) {
        final NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification manager available, the method returns quietly and no channel is
        // touched.
        if (systemService == null) {
            return;
        }
        for (final PushService.ChannelConfiguration configuration : channels) {
            systemService.deleteNotificationChannel(configuration.getId());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannels(final Context context, final List<PushService.ChannelConfiguration> channels) {
        final NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService == null) {
            return;
        }
        for (PushService.ChannelConfiguration channelConfiguration: channels) {
            // An enabled entry is passed to createNotificationChannel under its id. A disabled
            // entry is deleted only after a lookup confirms that the system already has that
            // channel.
            if (channelConfiguration.enabled()) {
                systemService.createNotificationChannel(NotificationChannelFactory.createChannel(channelConfiguration));
            } else if (systemService.getNotificationChannel(channelConfiguration.getId()) != null) {
                systemService.deleteNotificationChannel(channelConfiguration.getId());
            }
        }
    }

    /**
     * Callers can use this on any API level, because the version check keeps the O-only calls from
     * running on older devices.
     */
    public static void create(final Context context, final List<PushService.ChannelConfiguration> channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context, channels);
        }
    }

    public static  void delete(final Context context, final List<PushService.ChannelConfiguration> channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deleteChannels(context, channels);
        }
    }

}
