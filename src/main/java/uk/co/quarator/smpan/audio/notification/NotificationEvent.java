/*
 * Notification actions, each paired with a drawable id for its button; CANCEL holds -1 rather than
 * a drawable.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public enum NotificationEvent {
    PLAY(R.drawable.smp_play), PAUSE(R.drawable.smp_pause), CANCEL(-1);

    public final int iconId;

    NotificationEvent(int icon) {
        this.iconId  = icon;
    }

}
