package uk.co.quarator.httpclient.bbchttpclient;

/**
 * Where the client keeps cookies, by URL.
 */
public interface CookieStorage {
    String getCookie(String url);

    void setCookie(String url, String cookie);
}
