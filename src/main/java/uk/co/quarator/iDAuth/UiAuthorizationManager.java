/*
 * Implements the manager by combining a token store, a UI launcher and the shared event
 * dispatcher. Sign-in and registration build a TokenRequest whose shape depends on the
 * descriptor's source, and hand it to the launcher. The resulting token is stored elsewhere, as
 * AuthorizationController does. Sign-out removes the stored token and dispatches a signed-out
 * event. Listeners are forwarded to the dispatcher singleton. Request metadata wraps the stored
 * token's value and expiry in an access token.
 */
package uk.co.quarator.iDAuth;

import java.util.UUID;

import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;

import uk.co.quarator.iDAuth.events.SignedOutEvent;

public class UiAuthorizationManager implements AuthorizationManager {

    private final AuthorizationServiceDescriptor mAuthorizationServiceDescriptor;
    private final TokenStore mTokenStore;
    private String mClientId;
    private AuthorizationUiLauncher mAuthorisationUiLauncher;

    public UiAuthorizationManager(String clientId,
                                  AuthorizationServiceDescriptor authorizationServiceDescriptor,
                                  AuthorizationUiLauncher authorizationUiLauncher,
                                  TokenStore tokenStore) {
        mClientId = clientId;
        mAuthorizationServiceDescriptor = authorizationServiceDescriptor;
        mTokenStore = tokenStore;
        mAuthorisationUiLauncher = authorizationUiLauncher;
    }

    @Override
    public boolean isSignedIn(AuthorizationScopeList scopeList) {
        // Being signed in means only that the store holds a token for this scope list; no expiry
        // check is made here.
        return mTokenStore.hasToken(scopeList);
    }

    @Override
    public void signIn(AuthorizationScopeList scopeList) {
        // The false flag marks a sign-in rather than a registration, and it only changes the state
        // string of IDP requests.
        TokenRequest tokenRequest = createTokenRequest(scopeList, mAuthorizationServiceDescriptor.getSignInEndpoint(),
                mAuthorizationServiceDescriptor.getRedirectUrl(), false);
        mAuthorisationUiLauncher.launchAuthorizationUi(tokenRequest);
    }

    @Override
    public void signOut(AuthorizationScopeList scopeList) {
        // The token is removed before the event is dispatched, so listeners act on the store after
        // the removal.
        mTokenStore.removeToken(scopeList);
        AuthorizationEventDispatcherSingleton.getInstance().onSignOut(new SignedOutEvent(mClientId, 1));
    }

    @Override
    public void register(AuthorizationScopeList scopeList) {
        TokenRequest tokenRequest = createTokenRequest(scopeList, mAuthorizationServiceDescriptor.getRegistrationEndpoint(),
                mAuthorizationServiceDescriptor.getRedirectUrl(), true);
        mAuthorisationUiLauncher.launchAuthorizationUi(tokenRequest);
    }

    @Override
    public void addListener(AuthorizationEventListener authorizationEventListener) {
        AuthorizationEventDispatcherSingleton.getInstance().addListener(authorizationEventListener);
    }

    @Override
    public void removeListener(AuthorizationEventListener authorizationEventListener) {
        AuthorizationEventDispatcherSingleton.getInstance().removeListener(authorizationEventListener);
    }

    @Override
    public AuthorizedRequestMetadata createAuthenticatedRequestMetadata(AuthorizationScopeList scopeList)
            throws NotAuthorizedForScopesException {
        try {
            // A failing store lookup raises TokenStoreException, which is rethrown as
            // NotAuthorizedForScopesException with it as the cause. Because that type extends
            // Throwable, callers must declare or catch it explicitly.
            Token token = mTokenStore.getToken(scopeList);
            return new TokenAuthorizedRequestMetadata(new AccessToken(token.getTokenValue(), token.getExpiryTime()));
        } catch (TokenStoreException e) {
            throw new NotAuthorizedForScopesException(mClientId, scopeList, e);
        }
    }

    private TokenRequest createTokenRequest(AuthorizationScopeList scopeList, String endpoint, String redirectUrl, boolean register) {
        // Only OAS_SOURCE takes the OAS path. Any other source, including a null one, builds an
        // IDP request.
        return mAuthorizationServiceDescriptor.getSource() == SignInSource.OAS_SOURCE ?
                createOASTokenRequest(scopeList, endpoint, redirectUrl) :
                createIDPTokenRequest(scopeList, endpoint, redirectUrl, register);
    }

    private TokenRequest createOASTokenRequest(AuthorizationScopeList scopeList, String endpoint, String redirectUrl) {
        // A fresh random UUID per request gives each attempt its own state for the controller to
        // match against the response.
        return new TokenRequest(endpoint,
                mClientId,
                scopeList,
                UUID.randomUUID().toString(),
                SignInSource.OAS_SOURCE,
                redirectUrl);
    }

    private TokenRequest createIDPTokenRequest(AuthorizationScopeList scopeList, String
            endpoint, String redirectUrl, boolean register) {
        // The state slot carries a percent-encoded parameter string instead of a random value, and
        // registration adds an action=register pair. The controller skips the state check for IDP
        // requests, so this value is never compared. Only this path passes on the descriptor's
        // cookie whitelist.
        return new TokenRequest(endpoint,
                mClientId,
                scopeList,
                register ? "barlesque%3Dfalse%26action%3Dregister" : "barlesque%3Dfalse",
                SignInSource.IDP_SOURCE,
                redirectUrl,
                mAuthorizationServiceDescriptor.getWhitelistedCookies());
    }
}
