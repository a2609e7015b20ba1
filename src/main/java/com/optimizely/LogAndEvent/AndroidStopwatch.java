package com.optimizely.LogAndEvent;

import android.os.SystemClock;

import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.Data.OptimizelySessionEvent;
import com.optimizely.Optimizely;

/**
 * Android implementation of stopwatch
 */
public class AndroidStopwatch extends BaseStopwatch {
    private final Optimizely optimizely;

    public AndroidStopwatch(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    /**
     * Get the proper session event
     * @param goalId the ID of the session goal
     * @return the session event
     * @throws Stopwatch.InvalidSplitException
     * @throws Stopwatch.InvalidStartTimestampException
     */
    public OptimizelyEvent createSessionEvent(long goalId) throws Stopwatch.InvalidSplitException, Stopwatch.InvalidStartTimestampException {
        // Both values are converted to seconds. The stopwatch's split or start-timestamp
        // exceptions pass through to the caller, so no event is built without a valid split and
        // start.
        return new OptimizelySessionEvent(optimizely,
                Long.toString(goalId),
                OptimizelyEventsManager.OptimizelyEventType.MOBILE_SESSION.toString(),
                getSplitTime(Stopwatch.Unit.SECONDS),
                getStartTimestamp(Stopwatch.Unit.SECONDS));
    }

    /**
     * Equivalent of System.currentTimeMillis()
     * @return the current wall-clock time in milliseconds
     */
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Equivalent of SystemClock.elapsedRealtime()
     * @return the milliseconds since boot
     */
    @Override
    public long getElapsedRealtime() {
        // This clock is monotonic and keeps counting in deep sleep. Session gaps measured with it
        // are not affected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }
}
