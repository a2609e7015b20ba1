/*
 * Handles playback events while the player is buffering by handing each event to a one-shot action
 * object, built fresh on every call with the shared controller and event bus. Progress is read
 * live from the controller's playback, so pause and error reports carry the position reached at
 * that moment. A retry sets the controller's retrying flag and then swaps the state machine to a
 * retrying state for the given position. enter, reset, resume and onPlay do nothing in this state.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionBufferingToPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateBuffering extends State implements EventBus.ProducerFor<StateBuffering> {

    private final EventBus eventBus;
    private PlayerController playerController;

    public StateBuffering(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void enter() {
    }

    @Override
    public void reset() {
    }

    @Override
    public final MediaProgress getProgress() {
        // Not cached: each call asks the controller's playback for its progress at that moment.
        return playerController.getPlayback().getProgress();
    }

    @Override
    public void onPrepared() {
        // When preparation completes during buffering, the buffering-to-play action takes over.
        new StateActionBufferingToPlay(playerController, eventBus).execute();
    }

    @Override
    public void onError() {
        new StateActionError(playerController, eventBus).execute();
    }

    @Override
    public void onReady() {
        // onReady here runs the ended action, the same as in the preparing and playing states.
        new StateActionEnded(playerController, eventBus).execute();
    }

    @Override
    public void pause() {
        // The position is read before the action is built, so the action receives where playback
        // stood when pause was requested.
        new StateActionPause(playerController, eventBus, getProgress().getPosition()).execute();
    }

    @Override
    public void resume() {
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
        // Seeks run through a separate action, which takes the bus and controller in the opposite
        // order from the other actions.
        new StateActionSeek(eventBus, playerController).execute(position);
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        // Loading new content goes through an action that receives the requested start position.
        new StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).execute();
    }

    @Override
    public void reportInitialLoadError(String error) {
        // The error text is paired with the live position, so listeners learn where loading
        // failed.
        eventBus.announce(new InitialLoadError(error, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError error) {
        eventBus.announce(new PlaybackErrorHasOccurred(error.getError(), getProgress().getPosition()));
    }

    @Override
    public void retry(MediaPosition position) {
        // The flag is set before the state change, so it is already true when the retrying state
        // is built and entered.
        playerController.retrying = true;
        playerController.fsm.changeState(new StateRetrying(playerController, eventBus, position));
    }

    @Override
    public final void accept(EventBus.Consumer<StateBuffering> consumer) {
        // The consumer receives this state object itself.
        consumer.invoke(this);
    }

    @Override
    public final void register() {
        // Keyed by this class, the same key unregister removes.
        eventBus.registerProducer(StateBuffering.class, this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateBuffering.class);
    }
}
