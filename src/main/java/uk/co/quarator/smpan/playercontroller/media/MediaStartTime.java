/*
 * Wraps a millisecond count as a value: fromMilliseconds and of build the same kind of object, and
 * equality, hashing and text all go by the count alone, so two times with equal counts are
 * interchangeable.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * A time on the media's timeline, in milliseconds.
 */
public final class MediaStartTime {

    private final long milliseconds;

    private MediaStartTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static MediaStartTime fromMilliseconds(long milliseconds) {
        return new MediaStartTime(milliseconds);
    }

    public static MediaStartTime of(long milliseconds) {
        return fromMilliseconds(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaStartTime && ((MediaStartTime) o).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(milliseconds);
    }

    @Override
    public String toString() {
        // For example, a count of 1500 gives "1500ms".
        return milliseconds + "ms";
    }
}
