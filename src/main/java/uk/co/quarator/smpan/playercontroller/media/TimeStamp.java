package uk.co.quarator.smpan.playercontroller.media;

/**
 * A point in time or a length of time, in milliseconds.
 */
public final class TimeStamp {

    private final long milliseconds;

    private TimeStamp(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeStamp fromMilliseconds(long milliseconds) {
        return new TimeStamp(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }

    public TimeStamp subtracting(TimeStamp other) {
        return new TimeStamp(milliseconds - other.milliseconds);
    }

    /**
     * False when other is null: nothing is known to be longer.
     */
    public boolean isLessThan(TimeStamp other) {
        return other != null && milliseconds < other.milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeStamp && ((TimeStamp) o).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(milliseconds);
    }

    @Override
    public String toString() {
        return milliseconds + "ms";
    }
}
