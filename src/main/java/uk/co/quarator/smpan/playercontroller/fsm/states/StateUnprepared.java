/*
 * Idle state with no media prepared. Apart from registering as a producer on the event bus, it
 * reacts to two calls. prepare moves the machine to a preparing state at the requested position,
 * and an initial load error is announced on the bus. Every other command and callback is ignored.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateUnprepared extends State implements EventBus.ProducerFor<StateUnprepared> {

    private PlayerController playerController;
    private final EventBus eventBus;

    public StateUnprepared(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    public FSM getFsm() {
        return playerController.fsm;
    }

    @Override
    public void unregister() {
        eventBus.unregisterProducer(StateUnprepared.class);
    }

    @Override
    public void register() {
        // Registers this instance under its class; accept then hands it to whatever consumer the
        // bus passes in.
        eventBus.registerProducer(StateUnprepared.class, this);
    }

    @Override
    public void enter() {
    }

    @Override
    public void accept(EventBus.Consumer<StateUnprepared> consumer) {
        consumer.invoke(this);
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
        // The position comes from the caller, since this state keeps none of its own.
        getFsm().transitionTo(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void reportInitialLoadError(String errorMessage) {
        // getProgress is not overridden in this class, so the position comes from the inherited
        // State implementation.
        eventBus.announce(new InitialLoadError(errorMessage, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError playbackError) {
    }

    @Override
    public void retry(MediaPosition position) {
    }
}
