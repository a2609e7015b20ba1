package uk.co.quarator.iDAuth.events;

/**
 * Sent when a user has signed in with the client.
 */
public class SignedInEvent {
    private final String clientId;

    public SignedInEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
