/*
 * Backs the HTTP client's CookieStorage with the app-wide WebKit CookieManager singleton, so
 * cookies read and written here are the same ones WebViews in the app use. The Context argument is
 * ignored.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import android.content.Context;
import android.webkit.CookieManager;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;

/**
 * Cookie storage that uses Android's WebKit.
 */
class AndroidWebKitCookieStorage implements CookieStorage {

    @SuppressWarnings("unused")
    public AndroidWebKitCookieStorage(Context context) {
    }

    @Override
    public String getCookie(String domain) {
        return CookieManager.getInstance().getCookie(domain);
    }

    @Override
    public void setCookie(String domain, String cookie) {
        CookieManager.getInstance().setCookie(domain, cookie);
    }
}
