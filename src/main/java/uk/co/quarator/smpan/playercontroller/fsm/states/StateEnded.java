/*
 * Represents finished playback: entering it stops the decoder it was given, and most events are
 * then ignored. Only stop, prepare and initial-load error reports react. Prepare builds a
 * preparing state for the requested position and switches to it through the controller's state
 * machine. Like the other producer states, it hands itself to bus consumers under its own class
 * key between register and unregister.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateEnded extends State implements EventBus.ProducerFor<StateEnded> {

    private final EventBus eventBus;
    private final PlayerController playerController;
    /**
     * Kept only so enter can stop it.
     */
    private Decoder decoder;

    public StateEnded(PlayerController playerController, Decoder decoder, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.decoder = decoder;
    }

    @Override
    public final void enter() {
        // Stopping is done in enter, not in the constructor, so building the object alone leaves
        // the decoder running.
        this.decoder.stop();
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
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void stop() {
        // Stop still works after the end, using the same action as the other states.
        new StateActionStop(playerController, eventBus).execute();
    }

    @Override
    public void onPosition(MediaPosition position) {
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        // This switches state directly rather than going through the load-another-content action
        // used by the playing states.
        fsm().changeState(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void reportInitialLoadError(String error) {
        // getProgress is not overridden in this class, so the position comes from the base State.
        eventBus.announce(new InitialLoadError(error, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError error) {
    }

    @Override
    public void retry(MediaPosition position) {
    }

    /**
     * Reads the controller's field on each call, so it follows whatever machine the controller
     * holds.
     */
    public FSM fsm() {
        return playerController.fsm;
    }

    @Override
    public final void accept(EventBus.Consumer<StateEnded> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StateEnded.class, this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateEnded.class);
    }
}
