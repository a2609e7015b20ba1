package uk.co.quarator.iDAuth;

/**
 * The outcome of a token request run by an {@link AuthorizationView}.
 */
public interface AuthorizationRequestListener {
    void onAuthorizationComplete(TokenResponse authorizationResponse);

    void onAuthorizationFailed(AuthorizationError error);

    void onAuthorizationCancelled();
}
