/*
 * Covers loading content before playback. Building the object tells the controller to start
 * preparing, and entering it announces a BegunLoading event on the bus. Until preparation
 * finishes, it reports a placeholder progress with zero start and end times around the requested
 * position. onPrepared hands that position to the completed-preparing action; pause and stop both
 * stop loading, and resume enables autoplay. A new prepare or a retry replaces this state through
 * the controller's state machine.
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
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnableAutoPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStopLoading;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.stats.av.BegunLoading;

public final class StatePreparing extends State implements EventBus.ProducerFor<StatePreparing> {

    private PlayerController playerController;
    private final EventBus eventBus;
    /**
     * The requested start position, fixed for this instance and later passed to the
     * completed-preparing action.
     */
    private final MediaPosition position;

    public StatePreparing(PlayerController playerController, EventBus eventBus, MediaPosition position) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.position = position;

        // Preparing starts in the constructor, so it begins when the object is built, before
        // enter; each new instance starts preparing again.
        this.playerController.startPreparing();
    }

    @Override
    public void enter() {
        // Announced on entry, so listeners learn of the load only once the machine has switched to
        // this state.
        eventBus.announce(new BegunLoading());
    }

    @Override
    public void reset() {
    }

    @Override
    public final MediaProgress getProgress() {
        // Nothing is loaded yet, so start and end are zero. For a requested position p this gives
        // start 0 ms, position p, end 0 ms and false for the last argument.
        return new MediaProgress(MediaStartTime.fromMilliseconds(0L), position, MediaEndTime.fromMilliseconds(0L), false);
    }

    @Override
    public void onPrepared() {
        // The stored position is handed on so playback can begin where it was requested.
        new StateActionCompletedPreparing(playerController, eventBus, position).execute();
    }

    @Override
    public void onError() {
        new StateActionError(playerController, eventBus).execute();
    }

    @Override
    public void onReady() {
        new StateActionEnded(playerController, eventBus).execute();
    }

    @Override
    public void pause() {
        // Pausing before content is ready abandons the load, exactly as stop does.
        new StateActionStopLoading(playerController, eventBus).execute();
    }

    @Override
    public void resume() {
        // Resume during loading does not play at once; it enables autoplay through its action.
        new StateActionEnableAutoPlay(playerController, eventBus).execute();
    }

    @Override
    public void stop() {
        new StateActionStopLoading(playerController, eventBus).execute();
    }

    /**
     * Seeks during preparation are ignored; the position fixed at construction stays in force.
     */
    @Override
    public void onPosition(MediaPosition position) {
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        // The replacement preparing state calls the controller's startPreparing again in its own
        // constructor.
        fsm().changeState(new StatePreparing(playerController, eventBus, mediaPosition));
    }

    @Override
    public void reportInitialLoadError(String error) {
        // The position reported is the requested one taken from the placeholder progress.
        eventBus.announce(new InitialLoadError(error, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError error) {
        eventBus.announce(new PlaybackErrorHasOccurred(error.getError(), getProgress().getPosition()));
    }

    @Override
    public void retry(MediaPosition position) {
        // Unlike the buffering state, this does not set the controller's retrying flag before
        // switching.
        fsm().changeState(new StateRetrying(playerController, eventBus, position));
    }

    @Override
    public void onPlay() {
    }

    public FSM fsm() {
        return playerController.fsm;
    }

    @Override
    public final void accept(EventBus.Consumer<StatePreparing> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StatePreparing.class, this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StatePreparing.class);
    }
}
