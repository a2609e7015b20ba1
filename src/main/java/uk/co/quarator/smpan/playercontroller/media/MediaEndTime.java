/*
 * Wraps a millisecond count as an immutable value with two equivalent factories, of and
 * fromMilliseconds, each making a new instance. Equality and hashing use only the count, so two
 * instances of 5000 are equal and both print as 5000ms.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * A time on the media's timeline, in milliseconds.
 */
public final class MediaEndTime {

    private final long milliseconds;

    private MediaEndTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static MediaEndTime fromMilliseconds(long milliseconds) {
        return new MediaEndTime(milliseconds);
    }

    public static MediaEndTime of(long milliseconds) {
        return fromMilliseconds(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaEndTime && ((MediaEndTime) o).milliseconds == milliseconds;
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
