package uk.co.quarator.iDAuth;

/**
 * Shows the sign-in UI that runs a token request.
 */
public interface AuthorizationUiLauncher {
    void launchAuthorizationUi(TokenRequest tokenRequest);
}
