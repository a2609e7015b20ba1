/*
 * Adapts a string-based CookieStorage to OkHttp's cookie jar, keyed by the full request URL.
 * Loading splits the stored string on semicolons and parses each piece, dropping any piece that
 * fails, so "a=1;b=2" yields cookies a and b. A null or empty string yields no cookies. Saving
 * stores each cookie separately in its Set-Cookie form.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;

class StorageCookieJar implements CookieJar {

    private CookieStorage cookieStorage;

    StorageCookieJar(CookieStorage cookieStorage) {
        this.cookieStorage = cookieStorage;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String cookieString = cookieStorage.getCookie(url.toString());
        List<Cookie> result = new ArrayList<>();
        if (cookieString != null && !cookieString.isEmpty()) {
            for (String s : cookieString.split(";")) {
                Cookie cookie = Cookie.parse(url, s);
                if (cookie != null) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStorage.setCookie(url.toString(), cookie.toString());
        }
    }
}
