/*
 * Implements the WebView cookie manager interface on top of CookieManager, with a
 * CookieSyncManager used to push changes through. deleteCookieWithName hands deletion to
 * CookieExpirer, and both it and setCookie finish by calling sync, which forwards to the sync
 * manager.
 */
package uk.co.quarator.echo.util.webviewCookies;

import android.webkit.CookieSyncManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

final class LegacyCookieManager implements WebviewCookieManager {
    private final android.webkit.CookieManager mCookieManager;
    private final CookieSyncManager mCookieSyncManager;

    LegacyCookieManager(android.webkit.CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
        this.mCookieManager = cookieManager;
        this.mCookieSyncManager = cookieSyncManager;
    }

    @Override
    public void deleteCookieWithName(String domain, String cookieName) {
        new CookieExpirer(domain, cookieName, mCookieManager).invoke();
        sync();
    }

    @Override
    public void setCookie(final String url, final String key, String value) {
        // The expiry is the current time plus a fixed millisecond offset. It is formatted as a GMT
        // date in the form of the cookie Expires attribute, using Locale.ROOT so that day and
        // month names don't depend on the device locale.
        Date now = new Date();
        now.setTime(now.getTime() + 1471228928L);
        DateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.ROOT);

        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Every cookie gets Path=/, so it applies to all paths on the URL's host.
        mCookieManager.setCookie(url, key + "=" + value + "; Path=/; Expires=" + sdf.format(now) + ";");
        sync();
    }

    @Override
    public String getCookie(String url) {
        return mCookieManager.getCookie(url);
    }

    @Override
    public void sync() {
        mCookieSyncManager.sync();
    }
}
