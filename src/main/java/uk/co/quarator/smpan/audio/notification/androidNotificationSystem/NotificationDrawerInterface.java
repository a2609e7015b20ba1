package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.Service;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Puts the audio notification up on behalf of its service, and takes it down.
 */
@SMPUnpublished
public interface NotificationDrawerInterface {
    /**
     * @param ongoing while true (playing), the service runs in the foreground and the notification
     *                cannot be swiped away
     */
    void showNotification(Service service, int notificationId, Notification notification, boolean ongoing);

    void hideNotification(Service service, int notificationId, Notification notification);
}
