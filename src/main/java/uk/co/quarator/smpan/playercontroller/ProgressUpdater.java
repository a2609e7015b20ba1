/*
 * Runs periodic progress announcements only while playback is under way. A PlaybackCommencedEvent
 * schedules one shared Runnable on the executor at the configured interval. A stop request, or the
 * announcement of a StateStopping, StateEnded or StatePreparing object, cancels it. Each tick
 * calls the machine's announceMediaProgress, which the current state handles.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

final class ProgressUpdater {
    private PlayerControllerStateMachine stateMachine;
    private PeriodicExecutor periodicExecutor;
    private Interval updateInterval;

    private final EventBus.Consumer<StateUnprepared.PlaybackCommencedEvent> playbackCommencedConsumer = new EventBus.Consumer<StateUnprepared.PlaybackCommencedEvent>() {
        @Override
        public void invoke(StateUnprepared.PlaybackCommencedEvent ignore) {
            startUpdates();
        }
    };

    /**
     * Typed as Object so this one instance can be subscribed to four unrelated event classes.
     */
    private final EventBus.Consumer<Object> stateChangeConsumer = new EventBus.Consumer<Object>() {
        @Override
        public void invoke(Object ignore) {
            stopUpdates();
        }
    };

    /**
     * A single instance is scheduled and cancelled, so cancel receives the same reference that
     * schedule did.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            stateMachine.announceMediaProgress();
        }
    };

    public ProgressUpdater(PlayerControllerStateMachine stateMachine, PeriodicExecutor periodicExecutor, Interval updateInterval, EventBus eventBus) {
        this.stateMachine = stateMachine;
        this.periodicExecutor = periodicExecutor;
        this.updateInterval = updateInterval;

        // Progress updates stop on stop, end or re-preparation and start once playback commences
        eventBus.addConsumer(StateMachineEvents.StopInvokedEvent.class, stateChangeConsumer);
        eventBus.addConsumer(StateStopping.class, stateChangeConsumer);
        eventBus.addConsumer(StateEnded.class, stateChangeConsumer);
        eventBus.addConsumer(StatePreparing.class, stateChangeConsumer);
        eventBus.addConsumer(StateUnprepared.PlaybackCommencedEvent.class, playbackCommencedConsumer);
    }

    private void startUpdates() {
        periodicExecutor.schedule(progressRunnable, updateInterval);
    }

    private void stopUpdates() {
        periodicExecutor.cancel(progressRunnable);
    }
}
