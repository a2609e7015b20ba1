/*
 * Drives heartbeat timing. start schedules a HeartbeatTimingRunnable on the PeriodicExecutor with
 * a 10000 ms interval, and each due notification is forwarded to the listener set through
 * setListener. Calling start while running does nothing, and stop cancels the task so that a later
 * start schedules a fresh one.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

class HeartBeatMetronome {
    private HeartBeatDueListener listener;
    private Runnable heartBeatTask;
    private boolean running;
    private PeriodicExecutor executor;

    HeartBeatMetronome(PeriodicExecutor executor) {
        this.executor = executor;
    }

    void setListener(HeartBeatDueListener heartBeatDueListener) {
        this.listener = heartBeatDueListener;
    }

    void stop() {
        if (heartBeatTask != null) {
            executor.stopRunnable(heartBeatTask);
            heartBeatTask = null;
            running = false;
        }
    }

    void start() {
        if (running) return;
        heartBeatTask = new HeartbeatTimingRunnable(new HeartbeatTimingRule(), new HeartBeatDueListener() {
            @Override
            public void onHeartBeatDue() {
                // The listener field is read at each notification, so a setListener call made
                // after start still takes effect.
                listener.onHeartBeatDue();
            }
        });
        executor.startRunning(heartBeatTask, Interval.fromMillis(10000L));
        running = true;
    }
}
