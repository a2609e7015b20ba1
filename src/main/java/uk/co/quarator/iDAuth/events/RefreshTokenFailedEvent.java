package uk.co.quarator.iDAuth.events;

/**
 * Sent when a token refresh failed, with the reason and the error code (an HTTP status where the server answered).
 */
public class RefreshTokenFailedEvent {
    private final String clientId;
    private final String reason;
    private final int errorCode;

    public RefreshTokenFailedEvent(String clientId, String reason, int errorCode) {
        this.clientId = clientId;
        this.reason = reason;
        this.errorCode = errorCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getReason() {
        return reason;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
