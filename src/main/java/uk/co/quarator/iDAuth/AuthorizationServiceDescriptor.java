/*
 * Holds the settings of one authorisation service: sign-in and registration endpoints, redirect
 * URL, source kind and an optional cookie whitelist. UiAuthorizationManager reads it to pick the
 * endpoint for each operation and to choose between OAS and IDP request shapes.
 */
package uk.co.quarator.iDAuth;

import java.util.List;

public class AuthorizationServiceDescriptor {

    private final String mSignInEndpoint;
    private final String mRegistrationEndpoint;
    private final SignInSource mSource;
    private final List<String> mWhitelistedCookies;
    private String mRedirectUrl;

    public AuthorizationServiceDescriptor(String signInEndpoint, String registrationEndpoint,
                                          String redirectUrl, SignInSource source) {
        // This four-argument form leaves the whitelist null, so callers of getWhitelistedCookies
        // must allow for null.
        this(signInEndpoint, registrationEndpoint, redirectUrl, source, null);
    }

    public AuthorizationServiceDescriptor(String signInEndpoint, String registrationEndpoint,
                                          String redirectUrl, SignInSource source,
                                          List<String> whitelistedCookies) {
        mSignInEndpoint = signInEndpoint;
        mRegistrationEndpoint = registrationEndpoint;
        mRedirectUrl = redirectUrl;
        mSource = source;
        mWhitelistedCookies = whitelistedCookies;
    }

    public String getRegistrationEndpoint() {
        return mRegistrationEndpoint;
    }

    public String getSignInEndpoint() {
        return mSignInEndpoint;
    }

    public SignInSource getSource() {
        return mSource;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    /**
     * Returns the same list object passed to the constructor. In the code shown, only IDP token
     * requests read it.
     */
    public List<String> getWhitelistedCookies() {
        return mWhitelistedCookies;
    }
}
