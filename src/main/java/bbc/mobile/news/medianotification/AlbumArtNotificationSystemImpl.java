/*
 * Connects notification display to a NotificationFramework and tap handling to a broadcast source.
 * Showing registers the broadcast observer and then starts the notification, and stopping reverses
 * both steps. Broadcast event names are matched to CANCEL, PAUSE or PLAY and forwarded to the
 * interaction observer. setInteractionObserver must therefore be called before any broadcast
 * arrives.
 */
package bbc.mobile.news.medianotification;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

public class AlbumArtNotificationSystemImpl implements AlbumArtNotificationSystem {

    private NotificationSystemImpl.BroadcastInterface broadcast;
    /**
     * Compares against the enum names that AlbumArtNotificationFactory puts in EVENT_KEY; any
     * other string is ignored.
     */
    private NotificationSystemImpl.BroadcastInterface.BroadcastObserver broadcastObserver = new NotificationSystemImpl.BroadcastInterface.BroadcastObserver() {
        @Override
        public void action(String event) {
            if (event.equals(NotificationEvent.CANCEL.name())) {
                interactionObserver.onNewEvent(NotificationEvent.CANCEL);
            } else if (event.equals(NotificationEvent.PAUSE.name())) {
                interactionObserver.onNewEvent(NotificationEvent.PAUSE);
            } else if (event.equals(NotificationEvent.PLAY.name())) {
                interactionObserver.onNewEvent(NotificationEvent.PLAY);
            }
        }
    };
    private NotificationObserver interactionObserver;
    private NotificationFramework framework;

    public AlbumArtNotificationSystemImpl(NotificationFramework framework,
                                   NotificationSystemImpl.BroadcastInterface broadcast) {
        this.framework = framework;
        this.broadcast = broadcast;
    }

    @Override
    public void showNotification(AlbumArtNotificationInfo info) {
        // Registration runs on every show, so playing and then pausing calls register several
        // times before one unregister.
        broadcast.register(broadcastObserver);
        framework.startNotification(info);
    }

    @Override
    public void stopNotification() {
        framework.stopNotification();
        broadcast.unregister();
    }

    @Override
    public void setInteractionObserver(NotificationObserver notificationObserver) {
        interactionObserver = notificationObserver;
    }

    public interface NotificationFramework {
        void startNotification(AlbumArtNotificationInfo info);

        void stopNotification();
    }
}
