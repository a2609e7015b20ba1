package uk.co.quarator.smpan.media.model;

/**
 * Holds the URL of the image shown before and around playback; its string form is the value.
 */
public final class MediaContentHoldingImage {

    private final String value;

    public MediaContentHoldingImage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentHoldingImage && String.valueOf(value).equals(String.valueOf(((MediaContentHoldingImage) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
