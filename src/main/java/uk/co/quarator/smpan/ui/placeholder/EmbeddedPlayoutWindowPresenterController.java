/*
 * Drives an embedded player scene for one play request, switching between a placeholder (play
 * button, title, duration) and the live playout window as player events arrive. Metadata decides
 * the switch: matching content attaches the user interface's playout window, and other content
 * detaches it and restores the placeholder. Activity callbacks record a lifecycle state that
 * onPause and pausePlaybackIfNeeded read to decide whether to pause or stop playback.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.ActivityCallbacks;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

class EmbeddedPlayoutWindowPresenterController implements ActivityCallbacks.Finish, ActivityCallbacks.Pause,
        ActivityCallbacks.Resume, ActivityCallbacks.Rotate, SMPObservable.MetadataListener, SMPObservable.PlayerState.Ended,
        SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Unprepared, UINavigationController.FullScreen {

    private EmbeddedPlayoutWindowScene scene;
    private PlayRequest playRequest;
    private EmbeddedWindowPresentation presentation;
    private SMPUserInterface userInterface;

    /**
     * Only onResume sets this back to WINDOWED; rotating, finishing and full screen each overwrite
     * it until then.
     */
    private State state = State.WINDOWED;
    /**
     * Keeps repeated matching metadata from attaching the window a second time; set by attach,
     * cleared by detach.
     */
    private boolean playoutWindowShown = false;
    private MediaMetadata metadata;
    /**
     * False until the first metadata arrives, so no pause or stop is sent before then or for
     * content that is not video.
     */
    private boolean hasVideo;
    private PlayoutWindow playoutWindow;
    private SMPCommandable commandable;

    private enum State {
        WINDOWED,
        ROTATING,
        FINISHING,
        FULL_SCREEN
    }

    EmbeddedPlayoutWindowPresenterController(
            SMPCommandable smpCommandable,
            EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene,
            PlayRequest playRequest,
            EmbeddedWindowPresentation embeddedWindowPresentation,
            SMPUserInterface smpUserInterface) {
        this.commandable = smpCommandable;
        this.scene = embeddedPlayoutWindowScene;
        this.playRequest = playRequest;
        this.presentation = embeddedWindowPresentation;
        this.userInterface = smpUserInterface;
    }

    @Override
    public void onResume() {
        this.state = State.WINDOWED;
    }

    @Override
    public void onRotate() {
        this.state = State.ROTATING;
    }

    @Override
    public void onPause() {
        // Pauses only while windowed, so rotation, finishing or full screen leave playback
        // running.
        if(this.state == State.WINDOWED && this.hasVideo) {
            this.commandable.pause();
        }
    }

    @Override
    public void onFinish() {
        this.state = State.FINISHING;
    }

    @Override
    public void onEnded() {
        detachPlayoutWindow();
        scene.showPlayButton();
        scene.showPlaceholder();
    }

    @Override
    public void onStopped() {
        showTitle();
        // showDuration checks again for the UNKNOWN constant, so a duration is written only when
        // both checks pass.
        if(playRequest.getMediaDuration().isKnown()) {
            showDuration(playRequest, scene);
        }

        scene.showPlaceholder();
    }

    @Override
    public void onUnprepared() {
        detachPlayoutWindow();
        scene.showPlayButton();
        scene.showPlaceholder();
        showTitle();
    }

    @Override
    public void onMetadata(MediaMetadata metadata) {
        this.metadata = metadata;
        // Recomputed on every metadata, including metadata for other content.
        this.hasVideo = metadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO;
        if (isMetadataPlayable()) {
            if (!playoutWindowShown) {
                attachPlayoutWindow();
            }
        } else {
            // Metadata for other content, or metadata with no matching content id, puts the
            // placeholder back with the request's own duration.
            detachPlayoutWindow();
            scene.showPlaceholder();
            scene.showPlayButton();
            showDuration(playRequest, scene);
        }
    }

    // True when the current metadata belongs to this controller's play request
    private boolean isMetadataPlayable() {
        // The null check covers the period before any metadata has arrived.
        return metadata != null && playRequest.matches(metadata.getContentId());
    }

    @Override
    public void onFullScreen() {
        state = State.FULL_SCREEN;
    }

    @Override
    public void onExitFullScreen() {

    }

    private void showDuration(PlayRequest playRequest, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene) {
        MediaDuration mediaDuration = playRequest.getMediaDuration();
        // Compares against the UNKNOWN constant by identity.
        if( mediaDuration != MediaDuration.UNKNOWN ) {
            FormattedTime formattedTime = FormattedTime.from(mediaDuration.asMilliseconds());
            embeddedPlayoutWindowScene.setDuration(formattedTime.toDisplayString());
            embeddedPlayoutWindowScene.setDurationAccessibility(formattedTime.toAccessibilityString());
        }
    }

    private void showTitle() {
        if(this.playRequest.hasTitle()) {
            scene.setTitle(playRequest.getTitle().toString());
        }
    }

    private void attachPlayoutWindow() {
        // A window is fetched from the user interface on each attach.
        playoutWindow = userInterface.getPlayoutWindow();
        scene.attachPlayoutWindow(playoutWindow);
        playoutWindowShown = true;
    }

    private void detachPlayoutWindow() {
        // Does nothing before the first attach; the field keeps the last window after a detach.
        if (playoutWindow != null) {
            scene.detachPlayoutWindow(playoutWindow);
            playoutWindowShown = false;
        }
    }

    void pausePlaybackIfNeeded() {
        // Acts only when the current metadata matches this request and is video.
        if (metadata != null && isMetadataPlayable() && hasVideo) {
            // For example, ROTATING never stops, and FULL_SCREEN with stopOnExit stops. FINISHING
            // stops even without stopOnExit, through the second branch.
            if(state != State.ROTATING && presentation.stopOnExit) {
                commandable.stop();
            } else if(state == State.FINISHING) {
                commandable.stop();
            }
        }
    }

}
