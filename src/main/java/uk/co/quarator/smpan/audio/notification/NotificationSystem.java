package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * Shows and hides the audio notification and reports the user's presses on it.
 */
@SMPUnpublished
public interface NotificationSystem {
    void show(NotificationInfo info);

    void hide();

    void observe(NotificationObserver notificationObserver);
}
