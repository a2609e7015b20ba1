/*
 * Implements the same cookie manager interface as the legacy variant, for API level 21 and up,
 * where sync calls CookieManager.flush instead of a separate sync manager. deleteCookieWithName
 * expires the cookie through CookieExpirer and then flushes. setCookie writes a cookie with Path=/
 * and a GMT Expires date set a fixed offset from now.
 */
package uk.co.quarator.echo.util.webviewCookies;

import android.annotation.TargetApi;
import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class LollipopAndAboveCookieManager implements WebviewCookieManager {
    private final android.webkit.CookieManager mCookieManager;

    LollipopAndAboveCookieManager(android.webkit.CookieManager cookieManager) {
        this.mCookieManager = cookieManager;
    }

    @Override
    public void deleteCookieWithName(String domain, String cookieName) {
        new CookieExpirer(domain, cookieName, mCookieManager).invoke();
        sync();
    }

    @Override
    public void setCookie(String url, String key, String value) {
        Date now = new Date();
        now.setTime(now.getTime() + 1471228928L);
        DateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.ROOT);

        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Unlike deleteCookieWithName, this does not call sync after writing.
        mCookieManager.setCookie(url, key + "=" + value + "; Path=/; Expires=" + sdf.format(now) + ";");
    }

    @Override
    public String getCookie(String url) {
        return mCookieManager.getCookie(url);
    }

    @Override
    public void sync() {
        mCookieManager.flush();
    }
}
