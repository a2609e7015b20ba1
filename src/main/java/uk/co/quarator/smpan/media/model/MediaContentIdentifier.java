package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;

/**
 * Names a piece of content (a vpid, a URL, a crid ...) and knows how to resolve it into the
 * connections it can be played from. Its string form is the identifier itself.
 */
public abstract class MediaContentIdentifier {

    private final String identifier;

    public MediaContentIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Resolves the identifier; the callback hears of the connections or of the error.
     */
    public abstract void resolve(MediaResolutionCallback mediaResolutionCallback);

    @Override
    public String toString() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaContentIdentifier && String.valueOf(identifier).equals(String.valueOf(((MediaContentIdentifier) o).identifier));
    }

    @Override
    public int hashCode() {
        return String.valueOf(identifier).hashCode();
    }
}
