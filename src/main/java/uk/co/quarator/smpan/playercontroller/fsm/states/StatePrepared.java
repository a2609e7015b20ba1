/*
 * Waits in the prepared, not yet playing, state with the same two scheduled tasks as the paused
 * state: a progress refresh and a timeout that reaches the controller's timeout handler on its
 * second tick. Resume runs the pause-to-play action to start playback, while pause, onPrepared,
 * onReady and onPlay are ignored. Errors, stop, seeks and new content go through fresh action
 * objects, retry seeks directly, and error reports carry the live playback position.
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

public final class StatePrepared extends State implements EventBus.ProducerFor<StatePrepared> {

    private final EventBus eventBus;
    /**
     * Built in the constructor because it reads the timedOut field of this instance.
     */
    private final Runnable timeoutTask;
    private final Interval interval;
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            publishProgress();
        }
    };
    private final PlayerController playerController;
    /**
     * False for every new instance. For example, if ticks arrive once per timeout interval of 30
     * s, the first tick at 30 s only sets this flag, and the handler runs at 60 s and then on each
     * later tick.
     */
    private boolean timedOut = false;

    public StatePrepared(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                // the first tick only arms the timeout, the next one fires it
                if (timedOut) {
                    playerController.onTimeout();
                } else {
                    timedOut = true;
                }
            }
        };
        // Read once, so every enter of this instance schedules the timeout with the same interval
        // reference.
        this.interval = playerController.timeoutInterval;
    }

    @Override
    public void enter() {
        playerController.scheduler.schedule(refreshTask, playerController.refreshInterval);
        // Both tasks go to the controller's shared scheduler, and reset must cancel them there.
        playerController.scheduler.schedule(timeoutTask, interval);
    }

    @Override
    public void reset() {
        playerController.scheduler.cancel(refreshTask);
        // Cancels by the same references that enter scheduled, which is why both tasks are held in
        // final fields.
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
        // Starting playback from here reuses the paused state's transition to playing.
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
        // Seeking before playback starts is allowed and uses the same seek action as the playing
        // states.
        new StateActionSeek(eventBus, playerController).execute(position);
    }

    @Override
    public void prepare(MediaPosition mediaPosition) {
        // Loading new content replaces what was prepared, starting from the given position.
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
        // Retry only seeks; no retrying state is entered from here.
        playerController.seekTo(position);
    }

    @Override
    public final MediaProgress getProgress() {
        return playerController.getPlayback().getProgress();
    }

    @Override
    public final void accept(EventBus.Consumer<StatePrepared> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StatePrepared.class);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StatePrepared.class, this);
    }

    private void publishProgress() {
        // Progress is published even before play starts, so listeners see the prepared position.
        MediaProgress progress = getProgress();
        playerController.publishProgress(progress);
    }
}
