/*
 * Holds four immutable parts of a progress reading; the long getters unwrap them to milliseconds.
 * Equality needs all four parts to match. The start, position and end types each compare by their
 * millisecond count, so two progress objects built separately from the same numbers are equal.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * Where the playhead stands between the start and end of the playable window. For simulcasts the
 * start and end are wall-clock times; isScrubbableSimulcast says whether the window can be
 * scrubbed.
 */
public class MediaProgress {

    private final MediaStartTime startTime;
    private final MediaPosition position;
    private final MediaEndTime endTime;
    private final boolean scrubbableSimulcast;

    public MediaProgress(MediaStartTime startTime, MediaPosition position, MediaEndTime endTime, boolean scrubbableSimulcast) {
        this.startTime = startTime;
        this.position = position;
        this.endTime = endTime;
        this.scrubbableSimulcast = scrubbableSimulcast;
    }

    /**
     * Everything is zero and not scrubbable; empty gives the same, as a new instance on each call.
     */
    public static MediaProgress zero() {
        return new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(0), MediaEndTime.fromMilliseconds(0), false);
    }

    public static MediaProgress empty() {
        return zero();
    }

    public MediaStartTime getStartTime() {
        return startTime;
    }

    public MediaPosition getPosition() {
        return position;
    }

    public MediaEndTime getEndTime() {
        return endTime;
    }

    public boolean isScrubbableSimulcast() {
        return scrubbableSimulcast;
    }

    public long getStartTimeInMilliseconds() {
        return startTime.toMilliseconds();
    }

    public long getPositionInMilliseconds() {
        return position.toMilliseconds();
    }

    public long getEndTimeInMilliseconds() {
        return endTime.toMilliseconds();
    }

    @Override
    public boolean equals(Object o) {
        // Because of the instanceof check, a MediaProgressUnknown equals a plain MediaProgress
        // holding the same values, and the reverse.
        if (!(o instanceof MediaProgress)) {
            return false;
        }
        MediaProgress other = (MediaProgress) o;
        return startTime.equals(other.startTime) && position.equals(other.position)
                && endTime.equals(other.endTime) && scrubbableSimulcast == other.scrubbableSimulcast;
    }

    @Override
    public int hashCode() {
        // Leaves scrubbableSimulcast out, so progress differing only in that flag hashes alike
        // while staying unequal; equal objects still hash alike.
        return (startTime.hashCode() * 31 + position.hashCode()) * 31 + endTime.hashCode();
    }

    @Override
    public String toString() {
        return "MediaProgress{start=" + startTime + ", position=" + position + ", end=" + endTime
                + ", scrubbableSimulcast=" + scrubbableSimulcast + "}";
    }

    /**
     * Progress before anything is known about the media: zero start and end, position unknown.
     */
    public static class MediaProgressUnknown extends MediaProgress {
        /**
         * The position is MediaPosition.UNKNOWN, whose millisecond value is Long.MIN_VALUE, and
         * getPositionInMilliseconds returns that value unchanged.
         */
        public MediaProgressUnknown() {
            super(MediaStartTime.fromMilliseconds(0), MediaPosition.UNKNOWN, MediaEndTime.fromMilliseconds(0), false);
        }
    }
}
