package uk.co.quarator.iDAuth.cookies;

/**
 * The WebView cookie store, as the toolkit uses it.
 */
public interface CookieManagerFacade {
    void sync();

    void removeAllCookies();

    void removeSpecificCookie(String url, String cookieKey);

    String getCookie(String url);
}
