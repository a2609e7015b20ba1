package uk.co.quarator.authtoolkit;

public interface TokenValidator {
    /**
     * True while the active user's access token is not about to expire.
     */
    boolean validate();

    /**
     * True when the active user's access token was refreshed recently.
     */
    boolean isAccessTokenFresh();
}
