package uk.co.quarator.iDAuth.events;

/**
 * Sent when a sign-in failed, with a message and an error code.
 */
public class SignInFailedEvent {
    private final String clientId;
    private final String message;
    private final int errorCode;

    public SignInFailedEvent(String clientId, String message, int errorCode) {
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
