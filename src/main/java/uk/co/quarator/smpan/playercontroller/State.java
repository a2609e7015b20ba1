/*
 * Base class for the player's states. Every transition method defaults to throwing
 * IllegalStateException that names the concrete class, so a subclass must override each call it
 * accepts, even with an empty body just to ignore it. publishState does nothing by default, and
 * getProgress returns zero start, position and end. The machine calls unregister on the outgoing
 * state and register on the incoming one during each transition.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public abstract class State {
    // Default for every transition a state does not handle
    private void unsupported() {
        throw new IllegalStateException("Transition not implemented for state " + getClass());
    }

    void onPlaybackReady() {
        unsupported();
    }

    void play() {
        unsupported();
    }

    void loadContent(ResolvedContentUrl mediaContentUri) {
        unsupported();
    }

    void seek(MediaPosition position) {
        unsupported();
    }

    void onPlaybackError(PlaybackError error) {
        unsupported();
    }

    void pause() {
        unsupported();
    }

    void onPlaybackEnded() {
        unsupported();
    }

    void stop() {
        unsupported();
    }

    void onError() {
        unsupported();
    }

    void onBufferingStarted() {
        unsupported();
    }

    /**
     * Called once on each newly installed state, after register; subclasses announce themselves or
     * act on the decoder here.
     */
    void publishState() {
    }

    MediaProgress getProgress() {
        // Zero start, position and end with a false flag; states without a decoder report this.
        return new MediaProgress(MediaStartTime.fromMilliseconds(0L), MediaPosition.fromMilliseconds(0L), MediaEndTime.fromMilliseconds(0L), false);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    public static class AnnounceMediaProgressInvoked {
    }

    public void load() {
        unsupported();
    }

    public void announceMediaProgress() {
        unsupported();
    }

    void onCdnFailover() {
        unsupported();
    }

    /**
     * Called by the machine when this state becomes current; unregister is called when it is
     * replaced.
     */
    abstract void register();

    abstract void unregister();

}
