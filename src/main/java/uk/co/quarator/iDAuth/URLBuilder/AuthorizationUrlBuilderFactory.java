/*
 * Static factory that maps a sign-in source to a new URL builder on each call.
 */
package uk.co.quarator.iDAuth.URLBuilder;

import uk.co.quarator.iDAuth.SignInSource;

/**
 * Picks the URL format of a sign-in source.
 */
public final class AuthorizationUrlBuilderFactory {

    private AuthorizationUrlBuilderFactory() {
    }

    /**
     * Any value other than IDP_SOURCE, null included, gets the OAS builder.
     */
    public static AuthorizationUrlBuilder authorizationUrlBuilder(SignInSource source) {
        if (source == SignInSource.IDP_SOURCE) {
            return new IDPAuthorizationUrlBuilder();
        }
        return new OASAuthorizationUrlBuilder();
    }
}
