package uk.co.quarator.iDAuth;

/**
 * A parsed authorisation response: the token and the state echoed back by the service.
 */
public interface TokenResponse {
    Token getToken();

    String getState();
}
