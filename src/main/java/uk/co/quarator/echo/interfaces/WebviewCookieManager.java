package uk.co.quarator.echo.interfaces;

/**
 * The web view's cookie store, through which Echo shares its cookies with web pages.
 */
public interface WebviewCookieManager {
    void deleteCookieWithName(String url, String cookieName);

    String getCookie(String url);

    void setCookie(String url, String cookieName, String value);

    void sync();
}
