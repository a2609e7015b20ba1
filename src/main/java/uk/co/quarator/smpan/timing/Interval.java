/*
 * Represents a duration as a count of milliseconds that no method changes after construction; the
 * factories convert from any TimeUnit, and add and compare work on that millisecond value.
 */
package uk.co.quarator.smpan.timing;

import java.util.concurrent.TimeUnit;

public final class Interval {

    private long millis;

    private Interval(long millis) {
        this.millis = millis;
    }

    public static Interval fromMillis(long millis) {
        return Interval.fromTimeUnit(millis, TimeUnit.MILLISECONDS);
    }

    public final long toSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public final long toMillis() {
        return millis;
    }

    /**
     * Converts through TimeUnit.toMillis, so smaller units truncate (1500 microseconds gives 1 ms)
     * and values too large saturate at Long.MAX_VALUE.
     */
    public static Interval fromTimeUnit(long duration, TimeUnit timeUnit) {
        return new Interval(timeUnit.toMillis(duration));
    }

    public final Interval add(Interval toAdd) {
        return fromMillis(millis + toAdd.toMillis());
    }

    public final boolean isGreaterThanOrEqualTo(Interval other) {
        return millis >= other.toMillis();
    }
}
