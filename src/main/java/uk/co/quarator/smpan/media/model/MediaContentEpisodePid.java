/*
 * Wraps an episode pid string. Equality and hashing go through String.valueOf, so two instances
 * that both hold null are equal and hash alike.
 */
package uk.co.quarator.smpan.media.model;

/**
 * Holds an episode's pid; its string form is the value.
 */
public final class MediaContentEpisodePid {

    private final String value;

    public MediaContentEpisodePid(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns null when the pid was built with null.
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentEpisodePid && String.valueOf(value).equals(String.valueOf(((MediaContentEpisodePid) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
