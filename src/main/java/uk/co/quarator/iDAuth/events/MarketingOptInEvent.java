package uk.co.quarator.iDAuth.events;

/**
 * Carries the user's marketing opt-in choice from the sign-in response.
 */
public class MarketingOptInEvent {
    private final boolean optedIn;

    public MarketingOptInEvent(boolean optedIn) {
        this.optedIn = optedIn;
    }

    public boolean isOptedIn() {
        return optedIn;
    }
}
