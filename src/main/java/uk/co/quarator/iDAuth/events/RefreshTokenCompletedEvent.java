package uk.co.quarator.iDAuth.events;

/**
 * Sent when the tokens were refreshed and stored.
 */
public class RefreshTokenCompletedEvent {
    private final String clientId;

    public RefreshTokenCompletedEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
