/*
 * Tracks an on-demand playback position as a base position plus elapsed milliseconds from a
 * Playhead stopwatch, and raises heartbeat and end-of-media events through the OnDemandInterface.
 * Once start is called, a one-second scheduled task calls update. update compares the player
 * delegate's position with the computed one and rebases when they drift more than 1500 ms apart.
 * setPosition rebases on explicit positions in the same way. update and setPosition are
 * synchronized on the broker because update runs on the scheduler thread while setPosition is
 * called from outside.
 */
package uk.co.quarator.echo;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.OnDemandInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;

/*

This class calculates a position based on a broker position and playhead.
*/

public class OnDemandBroker implements Broker {
    private ScheduledExecutorService scheduler;
    private PlayerDelegate playerDelegate;
    private Playhead playhead;
    private Media media;
    private OnDemandInterface onDemandInterface;
    /**
     * Highest position update has seen since the last rebase; setPosition resets it to the new
     * position.
     */
    private long currentIntervalMaxPosition = 0;
    private boolean started;
    /**
     * Position the playhead counts up from; getPosition adds the playhead's elapsed milliseconds
     * to it.
     */
    private long basePosition = 0;
    /**
     * Playhead time folded in each time setPosition rebases, so the heartbeat thresholds count
     * total running time across seeks.
     */
    private long accumulatedPlayhead = 0;
    /**
     * Nothing shown resets these flags after construction, so each heartbeat event fires once per
     * broker.
     */
    private boolean sent30SecondsMark = false;
    private boolean sent50SecondsMark = false;
    
    public OnDemandBroker(PlayerDelegate playerDelegate, Playhead playhead, Media media, OnDemandInterface onDemandInterface) {
        this.started = false;
        this.sent30SecondsMark = false;
        this.sent50SecondsMark = false;
        this.playerDelegate = playerDelegate;
        this.playhead = playhead;
        this.media = media;
        this.onDemandInterface = onDemandInterface;
    }
    
    private void startPlayhead() {
        this.playhead.reset();
        this.playhead.start();
    }
    
    public long getCurrentIntervalMaxPosition() {
        return this.currentIntervalMaxPosition;
    }
    
    public void start() {
        if (!started) {
            // A new single-thread scheduler is made on each start because stop calls shutdownNow,
            // and a shut-down executor cannot be reused; the first tick comes after one second.
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            this.scheduler.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    OnDemandBroker.this.update();
                }
            }, 1, 1, TimeUnit.SECONDS);
            this.playhead.start();
            this.started = true;
        }
    }
    
    public void stop() {
        if (this.started) {
            ScheduledExecutorService scheduler = this.scheduler;
            if (scheduler != null && !scheduler.isShutdown()) {
                // shutdownNow ends the ticks; stopping the playhead keeps its elapsed time, so a
                // later start resumes counting from there.
                this.scheduler.shutdownNow();
                this.playhead.stop();
                this.started = false;
            }
        }
    }
    
    public long getPosition() {
        long playheadPosition = this.playhead.getPosition();
        return this.basePosition + playheadPosition;
    }
    
    public synchronized void setPosition(long position) {
        // Once any position has been recorded, a zero is ignored rather than taken as a seek to
        // the start.
        if (this.currentIntervalMaxPosition > 0L && position == 0L) {
            return;
        }
        // Rebases only on a jump beyond tolerance. With base 10000 and playhead 2000, getPosition
        // is 12000, so setPosition(20000) sets the base to 20000, adds 2000 to accumulatedPlayhead
        // and restarts the playhead from zero. setPosition(13000) is within 1500 and changes
        // nothing.
        if (position >= 0 && !arePositionsWithinTolerance(getPosition(), position)) {
            this.basePosition = position;
            this.accumulatedPlayhead += this.playhead.getPosition();
            startPlayhead();
            this.currentIntervalMaxPosition = position;
        }
    }
    
    protected boolean arePositionsWithinTolerance(long position, long referencePosition) {
        long positionDiff = position - referencePosition;
        // Bounds are inclusive: 10000 against 11500 is within tolerance, but 10000 against 11501
        // is not.
        if (positionDiff >= -1500L && positionDiff <= 1500L) {
            return true;
        }
        return false;
    }
    
    protected synchronized void update() {
        // Read before any rebase below, since startPlayhead zeroes the playhead.
        long accumulatedPlayheadPosition = this.accumulatedPlayhead + this.playhead.getPosition();
        long brokerPosition = this.playerDelegate.getPosition();
        long position = getPosition();
        // Adopts the player delegate's position when it is positive, differs from the base, and
        // either no base is set yet or it is more than 1500 ms from the computed position. A zero
        // from the delegate is never adopted.
        if ((brokerPosition != this.basePosition) && (brokerPosition > 0L) && ((this.basePosition == 0L) || !arePositionsWithinTolerance(brokerPosition, position))) {
            this.basePosition = brokerPosition;
            startPlayhead();
            position = brokerPosition;
        }
        if (position > this.currentIntervalMaxPosition) {
            this.currentIntervalMaxPosition = position;
        }
        // Thresholds are in playhead milliseconds, 3000 and 5000 of accumulated time, and each
        // event carries the current position.
        if (accumulatedPlayheadPosition >= 3000L && !this.sent30SecondsMark) {
            this.onDemandInterface.avUserActionEvent("echo_hb", "echo_hb_3", position, null);
            this.sent30SecondsMark = true;
        }
        if (accumulatedPlayheadPosition >= 5000L && !this.sent50SecondsMark) {
            this.onDemandInterface.avUserActionEvent("echo_hb", "echo_hb_5", position, null);
            this.sent50SecondsMark = true;
        }
        // No flag guards this, so the pause event goes out on each tick while the position stays
        // at or past a positive media length.
        if (this.media.getLength() > 0L && position >= this.media.getLength()) {
            HashMap<String,String> labels = new HashMap<String, String>();
            labels.put("echo_pause_at_media_length", "1");
            this.onDemandInterface.avPauseEvent(this.media.getLength(), labels);
        }
    }
    
    public long getTimestamp() {
        return 0L;
    }
    
    public long getRawTimestamp() {
        return 0L;
    }
}
