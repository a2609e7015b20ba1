/*
 * Keeps the player paused while two scheduler tasks run: one republishes progress through the
 * controller, and the other counts ticks and then calls the controller's timeout handler. enter
 * schedules both tasks, and reset cancels them by the same Runnable references. Resume, stop,
 * seek, loading new content and errors are each handed to a fresh action object, while retry seeks
 * the controller directly. Error reports carry the live playback position.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPauseToPlay;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;

public final class StatePaused extends State implements EventBus.ProducerFor<StatePaused> {

    private final EventBus eventBus;
    private final PlayerController playerController;
    private final MediaPosition position;
    /**
     * A single final instance, so reset cancels exactly the task that enter scheduled.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            publishProgress();
        }
    };
    private final Runnable timeoutTask;
    private final Interval interval;
    /**
     * Set by the timeout task's first tick. It starts false in each new instance, so every fresh
     * paused state needs two ticks before it times out.
     */
    private boolean resumed = false;

    public StatePaused(PlayerController playerController, EventBus eventBus, MediaPosition position) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.position = position;
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                // the first tick only arms the timeout, the next one fires it
                if (resumed) {
                    // From the second run onward, each run calls the handler again, because
                    // nothing here clears the flag.
                    playerController.onTimeout();
                } else {
                    resumed = true;
                }
            }
        };
        // The controller's timeout interval reference is read once here and reused on every enter.
        this.interval = playerController.timeoutInterval;
    }

    @Override
    public void enter() {
        // The refresh uses the controller's refresh interval, and the timeout uses the interval
        // captured above.
        playerController.scheduler.schedule(refreshTask, playerController.refreshInterval);
        playerController.scheduler.schedule(timeoutTask, interval);
    }

    @Override
    public void reset() {
        // Both tasks are cancelled together, so no progress or timeout tick comes from this state
        // after reset.
        playerController.scheduler.cancel(refreshTask);
        playerController.scheduler.cancel(timeoutTask);
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onError() {
        new StateActionError(playerController, eventBus).execute();
    }

    @Override
    public void onReady() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // The pause-to-play action is shared with the prepared state's resume.
        new StateActionPauseToPlay(playerController, eventBus).execute();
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
        // A seek while paused goes through the seek action and does not change how this state's
        // timeout is counted.
        new StateActionSeek(eventBus, playerController).execute(position);
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        new StateActionLoadingAnotherPieceOfContent(playerController, eventBus, mediaPosition).execute();
    }

    @Override
    public void reportInitialLoadError(String error) {
        eventBus.announce(new InitialLoadError(error, getProgress().getPosition()));
    }

    @Override
    public void reportPlaybackError(PlaybackError error) {
        eventBus.announce(new PlaybackErrorHasOccurred(error.getError(), getProgress().getPosition()));
    }

    @Override
    public void retry(MediaPosition position) {
        // Retry stays in place and only seeks the controller; it does not switch to a retrying
        // state.
        playerController.seekTo(position);
    }

    @Override
    public final MediaProgress getProgress() {
        return playerController.getPlayback().getProgress();
    }

    @Override
    public final void accept(EventBus.Consumer<StatePaused> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StatePaused.class);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StatePaused.class, this);
    }

    private void publishProgress() {
        // Reads live progress each tick, so position changes made while paused, such as seeks, are
        // published.
        MediaProgress progress = getProgress();
        playerController.publishProgress(progress);
    }
}
