/*
 * Immutable record of a failed sign-out for listeners. It holds the client id, a message and an
 * int error code, set once in the constructor and read through getters.
 */
package uk.co.quarator.iDAuth.events;

/**
 * Sent when a sign-out could not be completed.
 */
public class SignOutFailedEvent {
    private final String clientId;
    private final String message;
    private final int errorCode;

    public SignOutFailedEvent(String clientId, String message, int errorCode) {
        this.clientId = clientId;
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
