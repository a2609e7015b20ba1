/*
 * Holds a retry attempt on pause: the decoder is paused as soon as the state is built, and the
 * retry position is kept. Only resume does anything. It switches back to a retrying state at the
 * kept position and restarts playback. Every other call and decoder callback, including errors,
 * stop and further retries, is ignored until then.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateRetryingPaused extends State implements EventBus.ProducerFor<StateRetryingPaused> {

    private final PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateRetryingPaused(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
        // This runs at construction, like the retry in StateRetrying, so the decoder is paused
        // before the FSM switches to this state.
        playerController.getDecoder().pause();
    }

    @Override
    public void enter() {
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
        // The flag is set first and resumePlayback is called last, with the new StateRetrying
        // built in between; its constructor calls onRetry at the position saved when pausing.
        playerController.playWhenReady = true;
        getFsm().transitionTo(new StateRetrying(playerController, eventBus, mediaPosition));
        playerController.resumePlayback();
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
    }

    @Override
    public void reportPlaybackError(PlaybackError playbackError) {
    }

    @Override
    public void retry(MediaPosition position) {
    }

    @Override
    public final MediaProgress getProgress() {
        // The kept retry position is not exposed; progress is reported as empty while paused.
        return MediaProgress.empty();
    }

    @Override
    public final void accept(EventBus.Consumer<StateRetryingPaused> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateRetryingPaused.class);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StateRetryingPaused.class, this);
    }

    public FSM getFsm() {
        return playerController.fsm;
    }
}
