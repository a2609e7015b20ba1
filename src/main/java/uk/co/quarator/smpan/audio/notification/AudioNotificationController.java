/*
 * Drives the audio playback notification from player events. The constructor registers one
 * PlayerStateObserver for metadata, playing, paused, stopping and ended events. It also subscribes
 * to the notification system so that cancel, pause and play actions become stop, pause and play
 * calls on the player. Audio metadata prepares the content, playing shows it with a pause action,
 * paused shows a cancelable copy with a play action, and stopping or ending hides it.
 */
package uk.co.quarator.smpan.audio.notification;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.MediaMetadata;

@SMPUnpublished
@SMPKeep
public class AudioNotificationController {

    private SMP smp;

    /**
     * Kept so that the paused notification can be rebuilt from the same metadata that produced
     * notificationInfo.
     */
    private MediaMetadata currentMetaData;

    private NotificationSystem serviceController;
    /**
     * Maps notification actions back to player commands; any other event value is ignored.
     */
    private NotificationObserver interactionObserver = new NotificationObserver() {
        @Override
        public void onNewEvent(NotificationEvent state) {
            if(state == NotificationEvent.CANCEL) {
                smp.stop();
            } else if(state == NotificationEvent.PAUSE) {
                smp.pause();
            } else if(state == NotificationEvent.PLAY) {
                smp.play();
            }
        }
    };

    /**
     * Null when the current media is not audio, which stops both playing and paused from showing
     * anything.
     */
    private NotificationInfo notificationInfo;
    private NotificationBuilder defaultNotificationBuilder;
    private PlayerStateObserver observer;

    public AudioNotificationController(SMP smp, NotificationSystem serviceController, @DrawableRes int defaultResIdForNotificationIcon, @NonNull final String defaultTitle, @NonNull final String defaultText) {
        this.smp = smp;
        this.serviceController = serviceController;
        defaultNotificationBuilder = new NotificationBuilder()
                .withIconId(defaultResIdForNotificationIcon)
                .withTitle(defaultTitle)
                .withSubtitle(defaultText);

        setupObserver();
        setupUserInteractionObservable();
    }

    private void setupObserver() {
        observer = new PlayerStateObserver();

        smp.addMetadataListener(observer);
        smp.addPlayingListener(observer);
        smp.addPausedListener(observer);
        smp.addStoppingListener(observer);
        smp.addEndedListener(observer);
    }


    private void setupUserInteractionObservable() {
        serviceController.observe(interactionObserver);
    }

    private class PlayerStateObserver implements SMPObservable.MetadataListener, SMPObservable.PlayerState.Playing,
            SMPObservable.PlayerState.Paused, SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Ended {

        /**
         * Guards hideNotification, which calls the notification system only while this is true and
         * then clears it.
         */
        boolean showing = false;

        @Override
        public void ended() {
            hideNotification();
        }

        private void hideNotification() {
            if (showing) {
                serviceController.hide();
                showing = false;
            }
        }

        @Override
        public void mediaUpdated(MediaMetadata metadata) {
            // Non-audio media only clears notificationInfo; a notification already on screen is
            // hidden by the next playing event, not here.
            if(metadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO) {
                currentMetaData = metadata;

                // Uses the shared default builder, so values fromMetadata sets on it stay in place
                // for the paused build below.
                notificationInfo = defaultNotificationBuilder
                        .fromMetadata(metadata)
                        .withAction(NotificationEvent.PAUSE)
                        .withCancelable(false)
                        .build();
            } else {
                notificationInfo = null;
            }
        }

        @Override
        public void leavingPlaying() {
            //Not used
        }

        @Override
        public void paused() {
            if (notificationInfo != null) {
                // Builds a separate cancelable info with a play action for the paused state, while
                // the field keeps the pause version so a later playing event can show it again.
                NotificationInfo notificationInfo = defaultNotificationBuilder
                        .fromMetadata(currentMetaData)
                        .withAction(NotificationEvent.PLAY)
                        .withCancelable(true)
                        .build();
                serviceController.show(notificationInfo);
            }
        }

        @Override
        public void playing() {
            if (notificationInfo != null) {
                if (!showing) {
                    showing = true;
                }
                serviceController.show(notificationInfo);
            } else {
                hideNotification();
            }
        }

        @Override
        public void stopped() {
            hideNotification();
        }
    }
}
