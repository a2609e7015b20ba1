/*
 * Adapts the older Android cookie API to CookieManagerFacade, sending sync through the separate
 * CookieSyncManager and reads, full clears and single-cookie removal to the CookieManager.
 */
package uk.co.quarator.iDAuth.cookies.android;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;

@SuppressWarnings("deprecation")
class LegacyCookieManager implements CookieManagerFacade {
    private final CookieManager mCookieManager;
    private final CookieSyncManager mCookieSyncManager;

    LegacyCookieManager(CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
        mCookieManager = cookieManager;
        mCookieSyncManager = cookieSyncManager;
    }

    @Override
    public void sync() {
        mCookieSyncManager.sync();
    }

    @Override
    public void removeAllCookies() {
        mCookieManager.removeAllCookie();
    }

    @Override
    public void removeSpecificCookie(String url, String cookieKey) {
        // Clears one cookie by setting its key to an empty value for the URL, so key "sid" is
        // written as "sid=;".
        mCookieManager.setCookie(url, cookieKey + "=;");
    }

    @Override
    public String getCookie(String url) {
        return mCookieManager.getCookie(url);
    }
}
