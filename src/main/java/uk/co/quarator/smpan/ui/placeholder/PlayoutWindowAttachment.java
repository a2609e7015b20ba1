/*
 * Ties one embedded window's scene to the player through plain flag fields. The constructor fills
 * the placeholder from the play request and wires the scene's play, hidden and finish callbacks,
 * while attached() and detached() add and remove the five player listeners. The metadata listener
 * records whether this request is loaded and whether it is video, then picks the playout window or
 * the placeholder. The ended and idle listeners bring the placeholder back, and the playing and
 * paused listeners feed the play button's choice.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

/**
 * Keeps one embedded window in step with the player while the window is in the view tree: the
 * placeholder (holding image, play button, duration, guidance) until the window's own request is
 * loaded, then the playout window in its place. A press on the placeholder loads the request
 * (not while it is loaded and playing: the press leaves it playing on; loaded and paused, it plays
 * on from there);
 * leaving the screen pauses (or, for a window that stops on exit, stops) the window's own video.
 */
@SMPUnpublished
final class PlayoutWindowAttachment implements AttachmentDetachmentListener {

    private final SMPCommandable commandable;
    private final SMPObservable observable;
    private final SMPUserInterface userInterface;
    private final EmbeddedPlayoutWindowScene scene;
    private final PlayRequest playRequest;
    private final ArtworkFetcher artworkFetcher;
    private final AndroidUINavigationController navigationController;
    private final EmbeddedWindowPresentation presentation;

    /**
     * Guards attached() and detached(), so a repeated call adds or removes the listeners only
     * once.
     */
    private boolean attached;
    /**
     * Whether the scene holds the playout window; the show methods and detached() attach or detach
     * it only when this changes.
     */
    private boolean playoutWindowShown;
    /**
     * Whether the latest metadata is this window's request. Every reaction to a tap, hide, finish
     * or end checks it, so content loaded by another window is left alone.
     */
    private boolean thisRequestLoaded;
    /**
     * Taken from the latest metadata; leaveScreen and the finish listener act only on video.
     */
    private boolean video;
    private boolean playing;
    /**
     * Cleared by new metadata, end, idle and playing; after metadata, end or idle, a press loads
     * the request again rather than resuming it.
     */
    private boolean paused;

    private final SMPObservable.MetadataListener metadataListener = new SMPObservable.MetadataListener() {
        @Override
        public void mediaUpdated(MediaMetadata metadata) {
            // Worked case: another window loads its own request, matches fails, thisRequestLoaded
            // turns false and showPlaceholder takes the playout window out of this window. If the
            // same request loads again, the playout window stays attached.
            thisRequestLoaded = playRequest.matches(metadata.getContentId());
            paused = false;
            video = metadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO;
            if (thisRequestLoaded) {
                showPlayoutWindow();
            } else {
                showPlaceholder();
            }
        }
    };

    private final SMPObservable.PlayerState.Ended endedListener = new SMPObservable.PlayerState.Ended() {
        @Override
        public void ended() {
            // Only an end of this window's own request restores the placeholder; an end of other
            // content leaves this window as it is.
            paused = false;
            if (thisRequestLoaded) {
                showPlaceholder();
            }
        }
    };

    private final SMPObservable.PlayerState.Unprepared unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
        @Override
        public void idle() {
            paused = false;
            if (thisRequestLoaded) {
                showPlaceholder();
            }
        }
    };

    private final SMPObservable.PlayerState.Playing playingListener = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            playing = true;
            paused = false;
        }

        @Override
        public void leavingPlaying() {
            // paused is not touched here; only the paused callback sets it.
            playing = false;
        }
    };

    private final SMPObservable.PlayerState.Paused pausedListener = new SMPObservable.PlayerState.Paused() {
        @Override
        public void paused() {
            paused = true;
        }
    };

    PlayoutWindowAttachment(SMPCommandable commandable, SMPObservable observable, SMPUserInterface userInterface,
                            EmbeddedPlayoutWindowScene scene, PlayRequest playRequest, ArtworkFetcher artworkFetcher,
                            AndroidUINavigationController navigationController, EmbeddedWindowPresentation presentation) {
        this.commandable = commandable;
        this.observable = observable;
        this.userInterface = userInterface;
        this.scene = scene;
        this.playRequest = playRequest;
        this.artworkFetcher = artworkFetcher;
        this.navigationController = navigationController;
        this.presentation = presentation;

        scene.setAspectRatio(presentation.aspectRatio);
        showRequestDetails();
        scene.addPlayCTAListener(new ButtonEvent() {
            @Override
            public void clicked() {
                // Worked choice: if the own request is loaded and paused, play() resumes it. If
                // the own request is loaded and playing, nothing happens. Otherwise
                // load(playRequest) runs, including for another request, before any metadata,
                // after end or idle, or when loaded but neither playing nor paused.
                if (thisRequestLoaded && paused) {
                    PlayoutWindowAttachment.this.commandable.play();
                } else if (!(thisRequestLoaded && playing)) {
                    PlayoutWindowAttachment.this.commandable.load(PlayoutWindowAttachment.this.playRequest);
                }
            }
        });
        scene.addOnHiddenListener(new HiddenListener() {
            @Override
            public void hidden() {
                leaveScreen();
            }
        });
        scene.addOnFinishListener(new FinishListener() {
            @Override
            public void onFinish() {
                // Finishing stops the own video whatever stopOnExit says, while audio and other
                // windows' content play on.
                if (thisRequestLoaded && video) {
                    PlayoutWindowAttachment.this.commandable.stop();
                }
            }
        });
    }

    @Override
    public void attached() {
        if (attached) {
            return;
        }
        attached = true;
        observable.addMetadataListener(metadataListener);
        observable.addEndedListener(endedListener);
        observable.addUnpreparedListener(unpreparedListener);
        // Heard afresh: the observable tells a listener added while playing or paused at once (the
        // metadata, told first, clears paused).
        playing = false;
        observable.addPlayingListener(playingListener);
        observable.addPausedListener(pausedListener);
    }

    @Override
    public void detached() {
        if (!attached) {
            return;
        }
        attached = false;
        observable.removeMetadataListener(metadataListener);
        observable.removeEndedListener(endedListener);
        observable.removeUnpreparedListener(unpreparedListener);
        observable.removePlayingListener(playingListener);
        observable.removePausedListener(pausedListener);
        // A window in full screen is still on screen, in the full-screen presentation.
        if (!navigationController.isInFullScreen()) {
            leaveScreen();
        }
        // Reset so that a later showPlayoutWindow attaches the playout window afresh.
        if (playoutWindowShown) {
            scene.detachPlayoutWindow();
            playoutWindowShown = false;
        }
    }

    /**
     * Only this window's own video reacts; audio plays on without a window.
     */
    private void leaveScreen() {
        if (thisRequestLoaded && video) {
            if (presentation.stopOnExit) {
                commandable.stop();
            } else {
                commandable.pause();
            }
        }
    }

    private void showRequestDetails() {
        // The default image goes in first; the fetched artwork, once the callback delivers it, is
        // then set through setHoldingImage.
        final Bitmap defaultImage = artworkFetcher.getDefaultImage();
        if (defaultImage != null) {
            scene.showDefaultPlaceholderImage(defaultImage);
        }
        if (playRequest.getMediaContentHoldingImageURI() != null) {
            artworkFetcher.fetchArtworkImage(playRequest.getMediaContentHoldingImageURI().toString(), new ArtworkFetcher.Callback() {
                @Override
                public void onImageFetched(Bitmap bitmap) {
                    scene.setHoldingImage(bitmap);
                }
            });
        }
        if (playRequest.getMediaGuidanceMessage() != null) {
            scene.showGuidanceMessage(playRequest.getMediaGuidanceMessage().toString());
        } else {
            scene.hideGuidanceMessage();
        }
        // A known duration is shown twice, as digital text on screen and as words for
        // accessibility, both from one FormattedTime; an unknown duration hides the field.
        if (playRequest.getMediaDuration().isKnown()) {
            FormattedTime duration = FormattedTime.fromMilliseconds(playRequest.getMediaDuration().asMilliseconds());
            scene.showDuration(duration.toDigitalTime());
            scene.setDurationAccessibility(duration.toWords());
        } else {
            scene.hideDuration();
        }
        scene.showHoldingImage();
        scene.showPlayButton();
    }

    private void showPlayoutWindow() {
        scene.hidePlayButton();
        scene.hideDuration();
        scene.hideGuidanceMessage();
        scene.hideHoldingImage();
        // Repeated metadata for the same request passes here without attaching a second playout
        // window.
        if (!playoutWindowShown) {
            scene.attachPlayoutWindow(userInterface.getPlayoutWindow());
            playoutWindowShown = true;
        }
    }

    /**
     * The placeholder stays up until the playout window takes its place, so only then is there
     * anything to put back.
     */
    private void showPlaceholder() {
        if (playoutWindowShown) {
            scene.detachPlayoutWindow();
            playoutWindowShown = false;
            // Redraws everything showPlayoutWindow hid, including a fresh artwork fetch.
            showRequestDetails();
        }
    }
}
