package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import uk.co.quarator.iDAuth.AuthorizationError;

/**
 * What the sign-in web view reports: the response part of the redirect, an error, or a cancel.
 */
public interface BrowserAuthorizationWebViewClientListener {
    void onFinish(String redirectedUrl);

    void onError(AuthorizationError error);

    void onCancel();
}
