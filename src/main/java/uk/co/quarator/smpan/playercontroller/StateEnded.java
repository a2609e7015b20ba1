/*
 * End-of-media state. Publishing it announces the state and then stops the decoder. stop moves to
 * StateUnprepared without a decoder, and load re-enters StatePreparing with the same, stopped
 * decoder. Every other call is ignored. getProgress is not overridden, so a stop from here reports
 * zero progress.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

public final class StateEnded extends State implements EventBus.ProducerFor<StateEnded> {

    private final PlayerControllerStateMachine stateMachine;
    private final EventBus eventBus;
    private final Decoder decoder;

    StateEnded(PlayerControllerStateMachine stateMachine, Decoder decoder, EventBus eventBus) {
        this.stateMachine = stateMachine;
        this.eventBus = eventBus;
        this.decoder = decoder;

    }

    @Override
    public final void publishState() {
        eventBus.announce(this);
        // Runs when the machine publishes this state, after the transition event has gone out, so
        // listeners hear of the end before the decoder stops.
        decoder.stop();
    }

    @Override
    void onPlaybackReady() {
    }

    @Override
    void play() {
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
    public final void stop() {
        // The new state receives no decoder, so a later preparation depends on a decoder being
        // supplied again.
        stateMachine.transitionTo(new StateUnprepared(stateMachine, eventBus));
    }

    @Override
    void onError() {
    }

    @Override
    void onBufferingStarted() {
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateEnded.class);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StateEnded.class, this);
    }

    @Override
    public final void produce(EventBus.Consumer<StateEnded> consumer) {
        consumer.invoke(this);
    }

    @Override
    public String toString() {
        return "Ended";
    }

    @Override
    void onCdnFailover() {
    }

    @Override
    public void load() {
        // Reuses the decoder that publishState stopped, unlike StateError, which builds a new one.
        stateMachine.transitionTo(new StatePreparing(stateMachine, decoder, eventBus));
    }

    @Override
    public void announceMediaProgress() {
    }
}
