/*
 * Contract for showing and stopping the album-art notification and for receiving the user's taps
 * on it.
 */
package bbc.mobile.news.medianotification;

import uk.co.quarator.smpan.audio.notification.NotificationObserver;

public interface AlbumArtNotificationSystem {

    void showNotification(AlbumArtNotificationInfo info);

    void stopNotification();

    void setInteractionObserver(NotificationObserver notificationObserver);
}
