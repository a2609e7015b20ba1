/*
 * Drives active playback. On entry it schedules a task that publishes progress at each refresh
 * interval and starts the controller's progress timer. Each published progress is also stored in a
 * nested producer registered for MediaProgressEvent, so consumers that pull that event get the
 * latest value, and get nothing before the first publish. Errors, the end of media, pause, seek,
 * stop, new content and onPlay (which starts buffering) each go through a fresh action object,
 * while retry seeks directly.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionEnded;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionError;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoadingAnotherPieceOfContent;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPause;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionSeek;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StatePlaying extends State implements EventBus.ProducerFor<StatePlaying> {

    private final EventBus eventBus;
    /**
     * Holds the most recent progress for bus consumers of MediaProgressEvent.
     */
    private MediaProgressEventProducer progressProducer;
    /**
     * Final, so reset cancels the same task that enter scheduled.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            publishProgress();
        }
    };
    private PlayerController playerController;

    public StatePlaying(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
        this.progressProducer = new MediaProgressEventProducer();
        // Registered in the constructor rather than in register, so it is live as soon as the
        // object exists; unregister is where it is removed.
        eventBus.registerProducer(MediaProgressEvent.class, progressProducer);
    }

    @Override
    public void enter() {
        playerController.scheduler.schedule(progressTask, playerController.refreshInterval);
        // The timer is started after the progress task is scheduled, and reset does not touch it.
        playerController.progressTimer.start();
    }

    @Override
    public void reset() {
        playerController.scheduler.cancel(progressTask);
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
        new StateActionEnded(playerController, eventBus).execute();
    }

    @Override
    public void pause() {
        new StateActionPause(playerController, eventBus, getProgress().getPosition()).execute();
    }

    @Override
    public void resume() {
    }

    @Override
    public void onPlay() {
        // In this state, onPlay means playback has stalled, so it hands over to the buffering
        // action.
        new StateActionBuffering(playerController, eventBus).execute();
    }

    @Override
    public void stop() {
        new StateActionStop(playerController, eventBus).execute();
    }

    @Override
    public void onPosition(MediaPosition position) {
        // The seek action is given the new position directly; the state itself keeps none.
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
        // Retry seeks within the current state instead of switching to a retrying state.
        playerController.seekTo(position);
    }

    @Override
    public final MediaProgress getProgress() {
        return this.playerController.getPlayback().getProgress();
    }

    @Override
    public final void accept(EventBus.Consumer<StatePlaying> consumer) {
        consumer.invoke(this);
    }

    @Override
    public final void unregister() {
        eventBus.unregisterProducer(StatePlaying.class);
        // Removes the progress producer that the constructor added, as well as this state's own
        // entry.
        eventBus.unregisterProducer(MediaProgressEvent.class);
    }

    @Override
    public final void register() {
        eventBus.registerProducer(StatePlaying.class, this);
    }

    private void publishProgress() {
        MediaProgress progress = getProgress();
        // Stored before the controller publishes, and overwrites the previous value; only the
        // latest value is kept.
        progressProducer.setProgress(progress);
        playerController.publishProgress(progress);
    }


    /**
     * Bus producer that hands consumers a progress event built from the last stored value.
     */
    static class MediaProgressEventProducer implements EventBus.ProducerFor<MediaProgressEvent> {
        private MediaProgress progress;

        @Override
        public void accept(EventBus.Consumer<MediaProgressEvent> consumer) {
            // Before the first publish the value is null, so consumers are not called at all.
            if (progress != null) {
                consumer.invoke(new MediaProgressEvent(progress));
            }
        }

        public void setProgress(MediaProgress progress) {
            this.progress = progress;
        }
    }
}
