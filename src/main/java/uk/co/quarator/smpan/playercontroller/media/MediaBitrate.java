/*
 * Wraps a kbps count as an immutable value. Instances are equal and hash alike exactly when their
 * counts match, and they print as the count followed by kbps, for example 128kbps, or -1kbps when
 * unknown.
 */
package uk.co.quarator.smpan.playercontroller.media;

/**
 * A bitrate in kilobits per second; -1 when it is not known.
 */
public final class MediaBitrate {

    private final long kbps;

    public MediaBitrate(long kbps) {
        this.kbps = kbps;
    }

    public long toKbps() {
        return kbps;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaBitrate && ((MediaBitrate) o).kbps == kbps;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(kbps);
    }

    @Override
    public String toString() {
        return kbps + "kbps";
    }
}
