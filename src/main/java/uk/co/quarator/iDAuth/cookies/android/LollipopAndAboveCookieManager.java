/*
 * Adapts the Lollipop-and-later cookie API to CookieManagerFacade, where CookieManager itself
 * handles persistence, reads and removal without a separate sync manager.
 */
package uk.co.quarator.iDAuth.cookies.android;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.webkit.CookieManager;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;

@TargetApi(LOLLIPOP)
class LollipopAndAboveCookieManager implements CookieManagerFacade {
    private final CookieManager mCookieManager;

    LollipopAndAboveCookieManager(CookieManager cookieManager) {
        mCookieManager = cookieManager;
    }

    @Override
    public void sync() {
        // flush writes in-memory cookies to persistent storage.
        mCookieManager.flush();
    }

    @Override
    public void removeAllCookies() {
        // The null callback means the caller is not told when removal finishes.
        mCookieManager.removeAllCookies(null);
    }

    @Override
    public void removeSpecificCookie(String url, String cookieKey) {
        // Same empty-value overwrite as the legacy path, e.g. "sid=;".
        mCookieManager.setCookie(url, cookieKey + "=;");
    }

    @Override
    public String getCookie(String url) {
        return mCookieManager.getCookie(url);
    }
}
