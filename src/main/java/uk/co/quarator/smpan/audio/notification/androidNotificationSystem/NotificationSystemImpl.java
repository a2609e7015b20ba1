/*
 * Coordinates showing and hiding the playback notification through three injected parts. show
 * registers for broadcasts, builds the notification with the factory, and starts the framework's
 * service; hide stops the service and then unregisters. Event names received by broadcast are
 * mapped back to NotificationEvent values and passed to the single observer set through observe.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationInfo;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.NotificationSystem;

@SMPUnpublished
public class NotificationSystemImpl implements NotificationSystem {

    private NotificationFramework framework;
    private NotificationObserver observer;
    private NotificationFactory factory;
    private BroadcastInterface broadcastInterface;

    public NotificationSystemImpl(final NotificationFramework framework,
                                  final NotificationFactory factory,
                                  final BroadcastInterface broadcastInterface) {

        this.framework = framework;
        this.factory = factory;
        this.broadcastInterface = broadcastInterface;
    }

    /**
     * Matches by enum name because the broadcasts carry NotificationEvent.name(): for example
     * "PAUSE" becomes PAUSE. Events that arrive before an observer is set, and strings matching
     * none of the three names, are dropped.
     */
    private BroadcastInterface.BroadcastObserver broadcastObserver = new BroadcastInterface.BroadcastObserver() {
        @Override
        public void action(String s) {
            if (observer == null) {
                return;
            }
            if (s.equals(NotificationEvent.CANCEL.name())
                    && observer != null) {
                observer.onNewEvent(NotificationEvent.CANCEL);
            } else if (s.equals(NotificationEvent.PAUSE.name())) {
                observer.onNewEvent(NotificationEvent.PAUSE);
            } else if (s.equals(NotificationEvent.PLAY.name())) {
                observer.onNewEvent(NotificationEvent.PLAY);
            }
        }
    };

    @Override
    public void show(final NotificationInfo info) {
        // The receiver is registered before the service starts, so it is already listening once
        // the notification's buttons appear. Each show registers again, and AndroidBroadcast
        // replaces its observer rather than adding one.
        broadcastInterface.register(broadcastObserver);
        Notification notification = factory.createFrom(info);
        framework.startNotificationService(notification, info.isCancelable());
    }

    @Override
    public void hide() {
        // hide undoes show, stopping the service and then removing the receiver.
        framework.stopNotificationService();
        broadcastInterface.unregister();
    }

    @Override
    public void observe(NotificationObserver notificationObserver) {
        // Only one observer is kept; a later call replaces the earlier one, and null makes every
        // event be ignored.
        observer = notificationObserver;
    }

    public interface NotificationFactory {
        Notification createFrom(NotificationInfo notificationInfo);
    }

    public interface NotificationFramework {
        void startNotificationService(Notification notification, boolean cancellable);

        void stopNotificationService();
    }

    public interface BroadcastInterface {

        void register(BroadcastObserver broadcastObserver);

        void unregister();

        interface BroadcastObserver {
            void action(String action);
        }
    }
}
