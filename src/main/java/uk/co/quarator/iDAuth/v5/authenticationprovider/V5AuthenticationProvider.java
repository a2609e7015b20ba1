/*
 * Authenticates by handing the authorization URL to a view and acting as that view's redirect
 * handler. authenticate stores the caller's callback, and when onRedirect fires, the cookies from
 * the CookieRetriever decide between onSuccess and onFailure. authenticate must run before
 * onRedirect, because the callback is only set there.
 */
package uk.co.quarator.iDAuth.v5.authenticationprovider;

import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationRequest;
import uk.co.quarator.iDAuth.android.AuthorizationView;
import uk.co.quarator.iDAuth.controller.AuthorizationErrorHandler;
import uk.co.quarator.iDAuth.controller.RedirectUrlHandler;
import uk.co.quarator.iDAuth.cookies.CookieRetriever;

public class V5AuthenticationProvider implements RedirectUrlHandler, AuthenticationProvider {

    private final CookieRetriever cookieRetriever;
    private AuthenticationProvider.Callback callback;

    public V5AuthenticationProvider(CookieRetriever cookieRetriever) {
        this.cookieRetriever = cookieRetriever;
    }

    @Override
    public void authenticate(AuthorizationView authorizationView, AuthorizationRequest authorizationRequest, AuthorizationErrorHandler authorizationErrorHandler, Callback callback) {
        // Each call replaces the stored callback, so a later redirect is reported only to the most
        // recent caller.
        this.callback = callback;
        authorizationView.startAuthorization(authorizationRequest.getAuthorizationUrl(), authorizationRequest.getRedirectUrl(), this, authorizationErrorHandler);
    }

    @Override
    public void onRedirect(String redirectUrl) {
        Map<String, String> cookies = cookieRetriever.retrieveCookies();
        // A null or empty map counts as failure, and the redirect URL itself is never inspected.
        if (cookies != null && cookies.size() > 0) {
            callback.onSuccess(cookies);
        } else {
            callback.onFailure(new Exception("NO COOKIES"));
        }
    }
}
