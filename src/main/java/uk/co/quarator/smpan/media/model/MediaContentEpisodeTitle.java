/*
 * Wraps an episode title string. equals and hashCode both use String.valueOf(value), which keeps
 * them consistent even for a null value.
 */
package uk.co.quarator.smpan.media.model;

/**
 * Holds an episode's title; its string form is the value.
 */
public final class MediaContentEpisodeTitle {

    private final String value;

    public MediaContentEpisodeTitle(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the raw value, which may be null.
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentEpisodeTitle && String.valueOf(value).equals(String.valueOf(((MediaContentEpisodeTitle) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
