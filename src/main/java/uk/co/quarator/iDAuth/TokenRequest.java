/*
 * Value object for one authorisation attempt: endpoint, client id, scopes, state, source, redirect
 * URL and an optional cookie whitelist. AuthorizationController compares the state with the
 * response's state unless the source is IDP. getInitialUrl picks a URL builder by source and
 * passes this request to it, so the URL is rebuilt from these fields on every call.
 */
package uk.co.quarator.iDAuth;

import java.util.List;

import uk.co.quarator.iDAuth.URLBuilder.AuthorizationUrlBuilderFactory;

public class TokenRequest {

    private final String mAuthorisationEndpoint;
    private final AuthorizationScopeList mAuthorizationScopeList;
    private final String mState;
    private final SignInSource mSource;
    private final String mRedirectUrl;
    private String mClientId;
    private List<String> mWhitelistedCookies;

    public TokenRequest(String authorisationEndpoint,
                        String clientId,
                        AuthorizationScopeList authorizationScopeList,
                        String state,
                        SignInSource source,
                        String redirectUrl) {
        // This six-argument form leaves the whitelist null, as the OAS path in
        // UiAuthorizationManager does.
        this(authorisationEndpoint, clientId, authorizationScopeList, state, source, redirectUrl, null);
    }

    public TokenRequest(String authorisationEndpoint,
                        String clientId,
                        AuthorizationScopeList authorizationScopeList,
                        String state,
                        SignInSource source, String redirectUrl,
                        List<String> whitelistedCookies) {
        mAuthorisationEndpoint = authorisationEndpoint;
        mClientId = clientId;
        mAuthorizationScopeList = authorizationScopeList;
        // For OAS requests the state is a random UUID. For IDP requests it carries fixed
        // percent-encoded parameters instead.
        mState = state;
        mSource = source;
        mRedirectUrl = redirectUrl;
        mWhitelistedCookies = whitelistedCookies;
    }

    public String getAuthorisationEndpoint() {
        return mAuthorisationEndpoint;
    }

    public String getClientId() {
        return mClientId;
    }

    public AuthorizationScopeList getAuthorizationScopeList() {
        return mAuthorizationScopeList;
    }

    public String getState() {
        return mState;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public SignInSource getSource() {
        return mSource;
    }

    public String getInitialUrl() {
        return AuthorizationUrlBuilderFactory.authorizationUrlBuilder(getSource())
                .buildAuthorizationUrl(this);
    }

    public List<String> getWhitelistedCookies() {
        return mWhitelistedCookies;
    }
}
