/*
 * Error state. It snapshots progress in its constructor, and publishing it announces the state and
 * then stops, releases and detaches the decoder. load builds a fresh decoder before re-entering
 * StatePreparing. play only announces a ResumeInvokedEvent without changing state, and stop moves
 * to StateUnprepared. Unlike the other states shown, it registers no bus producer.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public final class StateError extends State {
    private final PlayerControllerStateMachine stateMachine;
    private final Decoder decoder;
    private final EventBus eventBus;
    /**
     * Snapshot taken in the constructor, before publishState releases the decoder.
     */
    private MediaProgress lastProgress;

    StateError(final PlayerControllerStateMachine stateMachine, Decoder decoder, EventBus eventBus) {
        this.stateMachine = stateMachine;
        this.decoder = decoder;
        this.eventBus = eventBus;

        // Read here because the decoder has not yet been released; later reads such as the stop
        // event's progress use this copy.
        lastProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0L), MediaPosition.fromMilliseconds(decoder.getCurrentPosition()), MediaEndTime.fromMilliseconds(decoder.getDuration()), false);
    }

    @Override
    void register() {
    }

    @Override
    void onPlaybackReady() {
    }

    @Override
    public final void play() {
        // Leaves the state unchanged; recovery happens only if something answering this event
        // triggers load.
        eventBus.announce(new StateMachineEvents.ResumeInvokedEvent());
    }

    @Override
    void loadContent(ResolvedContentUrl mediaContentUri) {
    }

    @Override
    void seek(MediaPosition position) {
    }

    @Override
    void onPlaybackError(PlaybackError error) {
    }

    @Override
    void pause() {
    }

    @Override
    void onPlaybackEnded() {
    }

    @Override
    public final void publishState() {
        eventBus.announce(this);
        // Stop, release and detach run in that order; after this the decoder is not used again by
        // this state.
        decoder.stop();
        decoder.release();
        decoder.detachPlayer();
    }

    @Override
    void stop() {
        stateMachine.transitionTo(new StateUnprepared(stateMachine, eventBus));
    }

    @Override
    void onError() {
    }

    @Override
    void onBufferingStarted() {
    }

    @Override
    public void load() {
        // A new decoder is needed because publishState released the old one.
        stateMachine.createDecoder();
        // The local shadows the field, which still holds the released decoder.
        Decoder decoder = stateMachine.getDecoder();
        stateMachine.transitionTo(new StatePreparing(stateMachine, decoder, eventBus));
    }

    @Override
    public void announceMediaProgress() {
    }

    @Override
    void onCdnFailover() {
    }

    @Override
    void unregister() {
    }

    @Override
    public final MediaProgress getProgress() {
        return lastProgress;
    }

    @Override
    public String toString() {
        return "Error";
    }

}
