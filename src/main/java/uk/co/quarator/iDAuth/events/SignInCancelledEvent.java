package uk.co.quarator.iDAuth.events;

/**
 * Sent when the user leaves the sign-in flow without finishing it.
 */
public class SignInCancelledEvent {
    private final String clientId;

    public SignInCancelledEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
