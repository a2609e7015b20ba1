/*
 * Contract for the screen that runs authorization: it shows and hides a loading state and starts
 * authorization from a URL, and it receives the handlers to call on redirect and on error.
 */
package uk.co.quarator.iDAuth.android;

import uk.co.quarator.iDAuth.controller.AuthorizationErrorHandler;
import uk.co.quarator.iDAuth.controller.RedirectUrlHandler;

public interface AuthorizationView {
    void showLoading();
    void startAuthorization(String authorizationUrl, String redirectUrlClient, RedirectUrlHandler redirectUrlHandler, AuthorizationErrorHandler errorHandler);
    void hideLoading();
}
