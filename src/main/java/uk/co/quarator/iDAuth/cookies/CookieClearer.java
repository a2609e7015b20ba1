package uk.co.quarator.iDAuth.cookies;

/**
 * Removes the session cookies the identity service set in the WebView cookie store.
 */
public interface CookieClearer {
    /**
     * Removes every cookie.
     */
    void clearCookies();

    /**
     * Removes only the cookies on the block list, from the identity service's domains.
     */
    void clearBlockListedCookies();
}
