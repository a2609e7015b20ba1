/*
 * Implements WebviewCookieManager over an Android WebView CookieManager, writing cookies with
 * Path=/ and a GMT Expires date. Deletion goes through CookieExpirer and is followed by sync,
 * which flushes the cookie store to persistent storage.
 */
package uk.co.quarator.echo.util.webviewCookies;

import android.annotation.TargetApi;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

/**
 * flush, used by sync, exists only from API level 21 onward.
 */
@TargetApi( Build.VERSION_CODES.LOLLIPOP )
final class CookieManagerImpl implements WebviewCookieManager
{


    private final android.webkit.CookieManager cookieManager;

    CookieManagerImpl(android.webkit.CookieManager cookieManager)
    {
        this.cookieManager = cookieManager;
    }

    @Override
    public void deleteCookieWithName(String url, String cookieName)
    {

        new CookieExpirer(url, cookieName, cookieManager).invoke();
        this.sync();
    }

    @Override
    public String getCookie(String url)
    {
        return cookieManager.getCookie(url);
    }

    @Override
    public void setCookie( String url, String cookieName, String value )
    {
        // Added in milliseconds to the current time to give the Expires date.
        final long age = 1471228928L;
        final String cookiePattern = "EEE, dd-MMM-yyyy HH:mm:ss zzz";
        Date expiredDate = new Date();
        expiredDate.setTime( expiredDate.getTime() + age);
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat(cookiePattern, Locale.ROOT);
        gmtDateFormat.setTimeZone( TimeZone.getTimeZone("GMT"));

        // A cookie already stored under the same name and path is replaced by this one.
        cookieManager.setCookie(url, cookieName + "=" + value + "; Path=/; " +
                "Expires=" + gmtDateFormat.format(expiredDate) + ";");

    }


    @Override
    public void sync()
    {
        cookieManager.flush();

    }
}
