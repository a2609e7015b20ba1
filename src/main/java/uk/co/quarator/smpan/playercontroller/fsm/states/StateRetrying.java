/*
 * Player state for retrying playback from a stored media position. The retry starts when the state
 * object is built, before the machine switches to it. Later decoder callbacks finish the attempt
 * through shared actions for preparation, error or stop. Pausing swaps in a paused retry state
 * that keeps the same position, and a new retry replaces this state with one at the new position.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionCompletedPreparing;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public final class StateRetrying extends State implements EventBus.ProducerFor<StateRetrying> {

    private PlayerController playerController;
    private final EventBus eventBus;
    private final MediaPosition mediaPosition;

    public StateRetrying(PlayerController playerController, EventBus eventBus, MediaPosition mediaPosition) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.mediaPosition = mediaPosition;
        // onRetry runs here, when the object is built, not in the empty enter, so each new
        // StateRetrying starts exactly one retry on the controller.
        playerController.onRetry();
    }

    @Override
    public final void accept(EventBus.Consumer<StateRetrying> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StateRetrying.class, this);
    }

    @Override
    public void enter() {
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StateRetrying.class);
    }

    @Override
    public final MediaProgress getProgress() {
        // Only the position means anything while retrying; start and end are fixed at 0, so a
        // retry from 30 s reports start 0, position 30 s, end 0, last flag false.
        return new MediaProgress(MediaStartTime.of(0), mediaPosition, MediaEndTime.of(0), false);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onPrepared() {
        // The shared completion action takes over from here with the retry position.
        new StateActionCompletedPreparing(playerController, eventBus, mediaPosition).execute();
    }

    @Override
    public void onError() {
        new StateActionError(playerController, eventBus).execute();
    }

    @Override
    public void onReady() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // The paused state keeps this position, so a later resume retries from where this attempt
        // started.
        getFsm().transitionTo(new StateRetryingPaused(playerController, eventBus, mediaPosition));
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
    }

    @Override
    public void reportInitialLoadError(String errorMessage) {
        // The reported position is the one held by this attempt, read back through getProgress.
        eventBus.announce(new InitialLoadError(errorMessage, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError playbackError) {
        eventBus.announce(new PlaybackErrorHasOccurred(
                playbackError.getMessage(),
                getProgress().getPosition()
        ));
    }

    @Override
    public void retry(MediaPosition position) {
        // Building the replacement calls onRetry again, so each retry call starts a new attempt at
        // the given position.
        getFsm().transitionTo(new StateRetrying(playerController, eventBus, position));
    }

    public FSM getFsm() {
        return playerController.fsm;
    }
}
