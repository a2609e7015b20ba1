package uk.co.quarator.smpan.playercontroller.media;

/**
 * A playhead position on the media's timeline, in milliseconds. UNKNOWN stands for "no position
 * asked for": callers compare against it by identity or equality.
 */
public final class MediaPosition {

    public static final MediaPosition UNKNOWN = new MediaPosition(Long.MIN_VALUE);

    private final long milliseconds;

    private MediaPosition(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static MediaPosition fromMilliseconds(long milliseconds) {
        return new MediaPosition(milliseconds);
    }

    public static MediaPosition of(long milliseconds) {
        return fromMilliseconds(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPosition && ((MediaPosition) o).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(milliseconds);
    }

    @Override
    public String toString() {
        return this == UNKNOWN ? "unknown" : milliseconds + "ms";
    }
}
