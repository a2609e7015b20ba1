/*
 * Wraps an episode subtitle string and compares by text. String.valueOf turns a null value into
 * "null", so instances that both hold null equal each other.
 */
package uk.co.quarator.smpan.media.model;

/**
 * Holds an episode's subtitle; its string form is the value.
 */
public final class MediaContentEpisodeSubTitle {

    private final String value;

    public MediaContentEpisodeSubTitle(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the value as given, null included.
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentEpisodeSubTitle && String.valueOf(value).equals(String.valueOf(((MediaContentEpisodeSubTitle) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
