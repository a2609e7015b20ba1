/*
 * Drives one sign-in attempt between a view, a token request and the token store. onReady asks the
 * view to perform the request, with this controller as the listener. A completion runs on a new
 * thread: it checks the response state, stores the token under the request's scopes, dispatches a
 * signed-in event and clears cookies. Failure paths dispatch a sign-in-failed event. The
 * completion, failure and cancel paths end in the view's onComplete, onError and onCancel calls.
 */
package uk.co.quarator.iDAuth;

import uk.co.quarator.iDAuth.cookies.CookieClearer;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;

public class AuthorizationController implements AuthorizationRequestListener {

    private final AuthorizationView mAuthorizationView;
    private final TokenRequest mTokenRequest;
    private final TokenStore mTokenStore;
    private final CookieClearer mCookieClearer;

    public AuthorizationController(AuthorizationView authorizationView, TokenRequest tokenRequest,
                                   TokenStore tokenStore, CookieClearer cookieClearer) {
        mAuthorizationView = authorizationView;
        mTokenRequest = tokenRequest;
        mTokenStore = tokenStore;
        mCookieClearer = cookieClearer;
    }

    public void onReady() {
        mAuthorizationView.performTokenRequest(mTokenRequest, this);
    }

    @Override
    public void onAuthorizationComplete(final TokenResponse authorizationResponse) {
        // The scopes are read once on the calling thread and captured for the worker. The failure
        // event then names the same list that the token would have been stored under.
        final AuthorizationScopeList scopes = mTokenRequest.getAuthorizationScopeList();

        // Validation, the store write and the event dispatch all run on this new thread. Listeners
        // therefore receive the signed-in event off the caller's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAuthorizationView.startIndeterminateSpinner();
                    validateResponse(authorizationResponse);
                    mTokenStore.addToken(scopes, authorizationResponse.getToken());
                    AuthorizationEventDispatcherSingleton.getInstance().onSignInEvent(new SignedInEvent(mTokenRequest.getClientId()));
                    mAuthorizationView.stopIndeterminateSpinner();
                    mCookieClearer.clearCookies();
                } catch (TokenStoreException | TokenValidationException e) {
                    postFailedEvent(scopes, e);
                }

                mAuthorizationView.onComplete();
            }
        });
        thread.start();
    }

    @Override
    public void onAuthorizationFailed(AuthorizationError error) {
        postFailedEvent(mTokenRequest.getAuthorizationScopeList(), error);
        mAuthorizationView.onError();
    }

    @Override
    public void onAuthorizationCancelled() {
        mCookieClearer.clearCookies();
        mAuthorizationView.onCancel();
    }

    private void postFailedEvent(AuthorizationScopeList scopes, Throwable e) {
        // Every failure path clears cookies before the failed event is dispatched.
        mCookieClearer.clearCookies();
        AuthorizationEventDispatcherSingleton.getInstance()
                .onSignInFailed(new SignInFailedEvent(mTokenRequest.getClientId(), e.getMessage(), 3));

    }

    private void validateResponse(TokenResponse tokenResponse) throws TokenValidationException {
        // Requests with source IDP_SOURCE skip the state comparison. For any other source, a
        // response whose state differs from the request's, such as a UUID that does not match, is
        // rejected.
        if (mTokenRequest.getSource() != SignInSource.IDP_SOURCE &&
                !mTokenRequest.getState().equals(tokenResponse.getState())) {
            throw new TokenValidationException("Request-Response State Mismatch");
        }
    }

    private class TokenValidationException extends Exception {
        public TokenValidationException(String s) {
            super(s);
        }
    }
}
