/*
 * Short-lived state that tears down playback and hands over to the unprepared state. On entry it
 * saves the decoder's last progress, stops the playback monitor, releases the decoder and moves
 * straight on, so it ignores every command and callback. Unlike the other states it registers no
 * producer on the event bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateStopping extends State {

    private final PlayerController playerController;
    private final EventBus eventBus;
    /**
     * Stays null if enter found no decoder, because it is only assigned inside that branch.
     */
    private MediaProgress progress;

    public StateStopping(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
    }

    @Override
    public final void enter() {
        Decoder decoder = playerController.getDecoder();

        // Keep the last known progress before the decoder is released
        if (decoder != null) {
            progress = decoder.getProgress();
            playerController.playbackMonitor.stop();
            playerController.releaseDecoder();
        }
        // This runs whether or not a decoder existed, so entering this state always ends in
        // StateUnprepared.
        playerController.fsm.transitionTo(new StateUnprepared(playerController, eventBus));
    }

    @Override
    public void unregister() {
    }

    @Override
    public final MediaProgress getProgress() {
        return progress;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onPosition(MediaPosition position) {
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
    }

    @Override
    public void reportInitialLoadError(String errorMessage) {
        // Uses the progress saved in enter, which gives the position the decoder had just before
        // release.
        eventBus.announce(new InitialLoadError(errorMessage, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError playbackError) {
    }

    @Override
    public void retry(MediaPosition position) {
    }
}
