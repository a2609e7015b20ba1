/*
 * Turns show and stop requests into service calls. startNotification sends the info to
 * AlbumArtAudioNotificationService as the "notification_key" extra through startService, and
 * stopNotification stops that service.
 */
package bbc.mobile.news.medianotification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public class AlbumArtNotificationFramework implements AlbumArtNotificationSystemImpl.NotificationFramework {
    private final Context context;

    public AlbumArtNotificationFramework(Context context) {
        this.context = context;
    }

    @Override
    public void startNotification(AlbumArtNotificationInfo notificationInfo) {
        Intent intent = createServiceIntent(notificationInfo, context);
        // Every show, including the paused update, sends a new start command that the running
        // service handles in onStartCommand.
        context.startService(intent);
    }

    @NonNull
    private Intent createServiceIntent(AlbumArtNotificationInfo notificationInfo, Context context) {
        Intent intent = new Intent(context, AlbumArtAudioNotificationService.class);
        intent.putExtra("notification_key", notificationInfo);
        return intent;
    }

    @Override
    public void stopNotification() {
        Intent intent = new Intent(context, AlbumArtAudioNotificationService.class);
        context.stopService(intent);
    }
}
