/*
 * Holds the player after an error. Entering it resets the controller's playback, and its progress
 * is a snapshot taken when the object is built. Resume asks for the content to be played again
 * through an action that takes only the event bus; stop runs the stop action; prepare switches to
 * a preparing state for a new position. Unlike the other states shown, it is not an event-bus
 * producer, and register and unregister are empty.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPlayAgain;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateError extends State {

    private final PlayerController playerController;
    /**
     * Captured in the constructor, which necessarily runs before enter resets playback, so later
     * reports still carry the position at which the error happened.
     */
    private MediaProgress progress;
    private EventBus eventBus;

    public StateError(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.progress = playerController.getPlayback().getProgress();
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
    }

    @Override
    public final void enter() {
        // Resetting on entry leaves nothing of the failed playback running while the player waits
        // in this state.
        playerController.resetPlayback();
    }

    @Override
    public void reset() {
    }

    @Override
    public final MediaProgress getProgress() {
        // Returns the snapshot, not live playback, which has been reset by now.
        return progress;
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
    public void pause() {
    }

    @Override
    public void resume() {
        // The play-again action gets only the bus, not the controller.
        new StateActionPlayAgain(eventBus).execute();
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void stop() {
        new StateActionStop(playerController, eventBus).execute();
    }

    @Override
    public void onPosition(MediaPosition position) {

    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        fsm().changeState(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void reportInitialLoadError(String error) {
        // Uses the snapshot position, since playback has been reset.
        eventBus.announce(new InitialLoadError(error, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError error) {
    }

    @Override
    public void retry(MediaPosition position) {
    }

    @Override
    public void unregister() {
    }

    public FSM fsm() {
        return playerController.fsm;
    }
}
