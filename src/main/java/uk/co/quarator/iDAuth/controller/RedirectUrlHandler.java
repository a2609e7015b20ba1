package uk.co.quarator.iDAuth.controller;

/**
 * Told when the sign-in page has redirected to the app's redirect URL.
 */
public interface RedirectUrlHandler {
    void onRedirect(String redirectUrl);
}
