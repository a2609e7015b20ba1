/*
 * Buffering state. While current it registers as the bus producer for its own class, and produce
 * gives that instance to a consumer. Readiness moves to StatePlaying, stop to StateStopping, pause
 * (after pausing the decoder) to StatePaused, and CDN failover or load to StatePreparing, all with
 * the same decoder. Play, content loads, errors, end of playback, further buffering and progress
 * ticks are ignored while buffering.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public final class StateBuffering extends State implements EventBus.ProducerFor<StateBuffering> {

    private PlayerControllerStateMachine stateMachine;
    private final EventBus eventBus;
    private final Decoder decoder;

    public StateBuffering(PlayerControllerStateMachine stateMachine, Decoder decoder, EventBus eventBus) {
        this.stateMachine = stateMachine;
        this.eventBus = eventBus;
        this.decoder = decoder;
    }


    @Override
    final void publishState() {
        eventBus.announce(this);
    }

    @Override
    public final void produce(EventBus.Consumer<StateBuffering> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StateBuffering.class, this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateBuffering.class);
    }

    @Override
    final void onPlaybackReady() {
        // Passes the same decoder on, so playback continues without re-preparation.
        stateMachine.transitionTo(new StatePlaying(stateMachine, decoder, eventBus));
    }

    @Override
    void play() {
    }

    @Override
    void loadContent(ResolvedContentUrl mediaContentUri) {
    }

    @Override
    final void stop() {
        stateMachine.transitionTo(new StateStopping(stateMachine, decoder, eventBus));
    }

    @Override
    void onError() {
    }

    @Override
    void onBufferingStarted() {
    }

    @Override
    final void seek(MediaPosition position) {
        // Seeks on the decoder right away and stays in buffering; the SeekAction also announces a
        // SeekEvent.
        new StateMachineEvents.SeekAction(eventBus, decoder, position).execute();
    }

    @Override
    final MediaProgress getProgress() {
        // Position and duration are read live from the decoder, while the start is always zero and
        // the flag false.
        return new MediaProgress(MediaStartTime.fromMilliseconds(0L), MediaPosition.fromMilliseconds(decoder.getCurrentPosition()), MediaEndTime.fromMilliseconds(decoder.getDuration()), false);
    }

    @Override
    void onPlaybackError(PlaybackError error) {
    }

    @Override
    void pause() {
        // The decoder is paused before the transition, so it is already paused when the transition
        // is announced.
        decoder.pause();
        stateMachine.transitionTo(new StatePaused(stateMachine, decoder, eventBus));
    }

    @Override
    void onPlaybackEnded() {
    }

    @Override
    public String toString() {
        return "Buffering";
    }

    @Override
    void onCdnFailover() {
        // Re-prepares with the existing decoder; the machine then seeks and loads the new
        // connection on StatePreparing.
        stateMachine.transitionTo(new StatePreparing(stateMachine, decoder, eventBus));
    }

    @Override
    public void load() {
        stateMachine.transitionTo(new StatePreparing(stateMachine, decoder, eventBus));
    }

    @Override
    public void announceMediaProgress() {
    }
}
