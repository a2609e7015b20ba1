/*
 * Stopwatch measuring running time in milliseconds from a TimeSource: elapsed time since the last
 * start plus time banked from earlier runs. stop banks the elapsed time and reset clears
 * everything; start and stop do nothing when called twice in a row.
 */
package uk.co.quarator.echo;

import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.interfaces.TimeSource;
import uk.co.quarator.echo.live.Clock;

public class Playhead implements PlayerDelegate {
    
    private boolean running;
    private long startTime;
    private long accumulatedPosition;
    
    public TimeSource timeSource;
    
    public Playhead() {
        this(new Clock());
    }
    
    public Playhead(TimeSource timeSource) {
        this.timeSource = timeSource;
        this.reset();
    }
    
    public long getPosition() {
        long retval = accumulatedPosition;
        if (this.running) {
            // Example: with 3000 banked and a start at 1000, a read at 4500 returns 6500.
            retval += (timeSource.currentTimeMillis() - startTime);
        }
        return retval;
    }
    
    public long getTimestamp() {
        // While stopped, startTime is 0, so this equals the position.
        return this.startTime + getPosition();
    }
    
    public void reset() {
        this.startTime = 0;
        this.accumulatedPosition = 0;
        this.running = false;
    }
    
    public void start() {
        if (!this.running) {
            this.running = true;
            this.startTime = timeSource.currentTimeMillis();
        }
    }
    
    public void stop() {
        if (this.running) {
            this.accumulatedPosition = getPosition();
            this.running = false;
            this.startTime = 0;
        }
    }
}
