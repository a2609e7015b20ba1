package uk.co.quarator.smpan.media.model;

/**
 * Holds a guidance message shown before playback; its string form is the value.
 */
public final class MediaGuidanceMessage {

    private final String value;

    public MediaGuidanceMessage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaGuidanceMessage && String.valueOf(value).equals(String.valueOf(((MediaGuidanceMessage) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
