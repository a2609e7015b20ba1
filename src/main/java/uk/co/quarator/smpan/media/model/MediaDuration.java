/*
 * Wraps a length in milliseconds. A shared UNKNOWN instance holding -1 stands for a length that is
 * not yet known.
 */
package uk.co.quarator.smpan.media.model;

/**
 * The length of a piece of content as its publisher gives it, before the decoder knows it.
 */
public final class MediaDuration {

    public static final MediaDuration UNKNOWN = new MediaDuration(-1);

    private final long milliseconds;

    private MediaDuration(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static MediaDuration fromMilliseconds(long milliseconds) {
        return new MediaDuration(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }

    /**
     * Returns the same value as toMilliseconds().
     */
    public long asMilliseconds() {
        return milliseconds;
    }

    /**
     * Checks identity, not value: fromMilliseconds(-1) reports known, yet it equals UNKNOWN.
     */
    public boolean isKnown() {
        return this != UNKNOWN;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaDuration && ((MediaDuration) o).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(milliseconds);
    }

    @Override
    public String toString() {
        // For example, 90000 milliseconds prints as "90000ms". Only the UNKNOWN instance prints as
        // "unknown".
        return this == UNKNOWN ? "unknown" : milliseconds + "ms";
    }
}
