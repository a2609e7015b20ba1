/*
 * Adapts a CookieStorage to OkHttp's CookieJar. Before a request, the stored cookie string for the
 * full URL is split on semicolons and parsed into Cookie objects. After a response, each cookie is
 * stored back in string form under that URL.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;

class BBCHttpCookieJar implements CookieJar {
    private CookieStorage cookieStorage;

    BBCHttpCookieJar(CookieStorage cookieStorage) {
        this.cookieStorage = cookieStorage;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String cookieString = cookieStorage.getCookie(url.toString());
        List<Cookie> cookies = new ArrayList<>();
        // A null or empty stored string gives an empty list, and any piece that Cookie.parse
        // rejects is skipped.
        if (cookieString != null && !cookieString.isEmpty()) {
            String[] cookieStrings = cookieString.split(";");
            for (String singleCookie : cookieStrings) {
                Cookie cookie = Cookie.parse(url, singleCookie);
                if (cookie != null)
                    cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies)
            cookieStorage.setCookie(url.toString(), cookie.toString());
    }
}
