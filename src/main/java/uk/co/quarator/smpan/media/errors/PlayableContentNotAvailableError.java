/*
 * A fixed error with code "1051", the content-unavailable message and no cause. toString gives the
 * message followed by "(error code: 1051)".
 */
package uk.co.quarator.smpan.media.errors;

/**
 * None of the media's connections can be played on this device.
 */
public final class PlayableContentNotAvailableError implements SMPError {
    private final String id = "1051";
    private final String message = SMPError.Message.CONTENT_UNAVAILABLE;

    @Override
    public final String id() {
        return this.id;
    }

    @Override
    public final String message() {
        return this.message;
    }

    @Override
    public Throwable cause() {
        // Always null, since this error has no underlying throwable.
        return null;
    }

    @Override
    public final String toString() {
        return String.format("%s (error code: %s)", this.message, this.id);
    }
}
