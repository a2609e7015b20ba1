package uk.co.quarator.smpan.media.model;

/**
 * Holds a description of the content; its string form is the value.
 */
public final class MediaContentDescription {

    private final String value;

    public MediaContentDescription(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentDescription && String.valueOf(value).equals(String.valueOf(((MediaContentDescription) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
