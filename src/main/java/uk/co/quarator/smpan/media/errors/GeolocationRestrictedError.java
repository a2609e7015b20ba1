/*
 * Fixed error for content blocked in the viewer's location. It has a constant id and message, no
 * cause, and a toString of the form "message (error code: id)".
 */
package uk.co.quarator.smpan.media.errors;

public final class GeolocationRestrictedError implements SMPError {
    private String id = "1056";
    private String message = "This content is not available in your location.";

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
        return null;
    }

    @Override
    public final String toString(){
        return String.format("%s (error code: %s)", this.message, this.id);
    }
}
