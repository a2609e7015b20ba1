package uk.co.quarator.iDAuth.URLBuilder;

import uk.co.quarator.iDAuth.TokenRequest;

/**
 * Builds the URL that starts a token request's sign-in.
 */
public interface AuthorizationUrlBuilder {
    String buildAuthorizationUrl(TokenRequest tokenRequest);
}
