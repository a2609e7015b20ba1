/*
 * Drives the album-art audio notification from SMP player events. The constructor prepares a
 * builder with channel, icon and colour. It registers one AudioNotificationObserver for metadata,
 * playing, paused, stopping and ended events, and a listener for taps on the notification.
 * Metadata must be stored through putMetadata before the player reports that item. Audio with
 * stored metadata shows a PAUSE notification while playing and a cancelable PLAY one when paused,
 * and stop or end hides it.
 */
package bbc.mobile.news.medianotification;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable.MetadataListener;
import uk.co.quarator.smpan.SMPObservable.PlayerState.Ended;
import uk.co.quarator.smpan.SMPObservable.PlayerState.Paused;
import uk.co.quarator.smpan.SMPObservable.PlayerState.Playing;
import uk.co.quarator.smpan.SMPObservable.PlayerState.Stopped;
import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType;

public class AlbumArtNotificationController implements NotificationMetadataController {

    private final AlbumArtNotificationBuilder notificationBuilder;
    /**
     * Keyed by content id string; a second put for the same id replaces the earlier metadata.
     */
    private final HashMap<String, NotificationMetadata> metadataByExternalId = new HashMap<>();

    private SMP smp;
    private AlbumArtNotificationSystem notificationSystem;
    private AlbumArtNotificationInfo notificationInfo;
    private MediaMetadata metadata;
    private AudioNotificationObserver audioObserver;
    /**
     * Maps notification taps to stop, pause and play on the player; any other event value is
     * ignored.
     */
    private NotificationObserver interactionObserver = new NotificationObserver() {
        @Override
        public void onNewEvent(NotificationEvent notificationEvent) {
            if (notificationEvent == NotificationEvent.CANCEL) {
                smp.stop();
            } else if (notificationEvent == NotificationEvent.PAUSE) {
                smp.pause();
            } else if (notificationEvent == NotificationEvent.PLAY) {
                smp.play();
            }
        }
    };

    public AlbumArtNotificationController(SMP smp, AlbumArtNotificationSystem notificationSystem, @DrawableRes int smallIconRes, @ColorRes int accentColourRes, String notificationChannelId) {
        this.smp = smp;
        this.notificationSystem = notificationSystem;

        // One builder serves every info built here. Channel, icon and colour stay as set now,
        // while the per-item setters below overwrite the remaining values each time.
        this.notificationBuilder = new AlbumArtNotificationBuilder()
                .setNotificationChannelId(notificationChannelId)
                .setSmallIcon(smallIconRes)
                .setAccentColour(accentColourRes);

        registerMetadataListeners();
        registerInteractionObserver();
    }

    @Override
    public void putMetadata(@NonNull String contentId, NotificationMetadata notificationMetadata) {
        metadataByExternalId.put(contentId, notificationMetadata);
    }

    private void registerInteractionObserver() {
        notificationSystem.setInteractionObserver(interactionObserver);
    }

    /**
     * One observer object serves all five registrations, so they share its notificationShown flag
     * and the controller's notificationInfo.
     */
    private void registerMetadataListeners() {
        audioObserver = new AudioNotificationObserver();

        smp.addMetadataListener(audioObserver);

        smp.addPlayingListener(audioObserver);
        smp.addPausedListener(audioObserver);
        smp.addStoppingListener(audioObserver);
        smp.addEndedListener(audioObserver);
    }

    private class AudioNotificationObserver implements MetadataListener,
            Playing, Paused, Stopped, Ended {

        /**
         * Lets hideNotification call stopNotification only after playing has shown something, and
         * only once per show.
         */
        boolean notificationShown = false;

        @Override
        public void mediaUpdated(MediaMetadata mediaMetadata) {
            // Non-audio media, or audio without stored metadata, clears notificationInfo, so the
            // next playing call hides the notification instead of showing it.
            if (mediaMetadata.getMediaAvType() == MediaAvType.AUDIO) {
                NotificationMetadata notificationMetadata = findMetadata(mediaMetadata);

                if (notificationMetadata == null) {
                    notificationInfo = null;
                } else {
                    metadata = mediaMetadata;

                    // While playing, the notification offers PAUSE and is not cancelable.
                    notificationInfo = notificationBuilder
                            .setTitle(notificationMetadata.getTitle())
                            .setSubtitle(notificationMetadata.getSubtitle())
                            .setArtworkUrl(notificationMetadata.getArtworkUrl())
                            .setLaunchIntent(notificationMetadata.getLaunchIntent())
                            .setAction(NotificationEvent.PAUSE)
                            .setCancelable(false)
                            .build();
                }
            } else {
                notificationInfo = null;
            }
        }

        @Override
        public void playing() {
            if (notificationInfo != null) {
                if (!notificationShown) {
                    notificationShown = true;
                }

                // This runs on every playing call, not only the first. The flag only records that
                // a hide will be needed later.
                notificationSystem.showNotification(notificationInfo);
            } else {
                hideNotification();
            }
        }

        @Override
        public void leavingPlaying() {
            // do nothing
        }

        @Override
        public void paused() {
            // Pausing before any audio item with metadata has been seen leaves the notification
            // unchanged.
            if (notificationInfo != null) {
                NotificationMetadata notificationMetadata = findMetadata(metadata);
                if (notificationMetadata != null) {
                    // This local shadows the field, so the stored PAUSE info is still there for
                    // the next playing call.
                    AlbumArtNotificationInfo notificationInfo = notificationBuilder
                            .setTitle(notificationMetadata.getTitle())
                            .setSubtitle(notificationMetadata.getSubtitle())
                            .setArtworkUrl(notificationMetadata.getArtworkUrl())
                            .setLaunchIntent(notificationMetadata.getLaunchIntent())
                            .setAction(NotificationEvent.PLAY)
                            .setCancelable(true)
                            .build();

                    notificationSystem.showNotification(notificationInfo);
                }
            }
        }

        @Override
        public void stopped() {
            hideNotification();
        }

        @Override
        public void ended() {
            hideNotification();
        }

        private void hideNotification() {
            if (notificationShown) {
                notificationSystem.stopNotification();
                notificationShown = false;
            }
        }

        @Nullable
        private NotificationMetadata findMetadata(MediaMetadata metadata) {
            // Null metadata gives null. The content id is turned into a string to match
            // putMetadata keys, so an item whose id prints as "p0123" finds the entry stored under
            // "p0123".
            return metadata != null ? metadataByExternalId.get(metadata.getContentId().toString()) : null;
        }

    }
}
