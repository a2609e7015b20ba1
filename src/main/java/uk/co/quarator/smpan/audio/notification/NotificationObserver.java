package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Hears the user's presses on the media notification (play, pause, dismiss).
 */
@SMPUnpublished
public interface NotificationObserver {
    void onNewEvent(NotificationEvent event);
}
