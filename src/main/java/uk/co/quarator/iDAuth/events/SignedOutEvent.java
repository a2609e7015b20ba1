package uk.co.quarator.iDAuth.events;

/**
 * Sent when the user has signed out; the code tells how the sign-out came about.
 */
public class SignedOutEvent {
    private final String clientId;
    private final int code;

    public SignedOutEvent(String clientId, int code) {
        this.clientId = clientId;
        this.code = code;
    }

    public String getClientId() {
        return clientId;
    }

    public int getCode() {
        return code;
    }
}
