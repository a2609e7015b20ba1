package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * While playing, the service is in the foreground with the notification; when paused it leaves
 * the foreground but the notification stays, and can be swiped away.
 */
@SMPUnpublished
public class Android21NotificationDrawer implements NotificationDrawerInterface {

    @Override
    public void showNotification(Service service, int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            service.startForeground(notificationId, notification);
        } else {
            service.stopForeground(false);
            manager(service).notify(notificationId, notification);
        }
    }

    @Override
    public void hideNotification(Service service, int notificationId, Notification notification) {
        service.stopForeground(true);
        manager(service).cancel(notificationId);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
