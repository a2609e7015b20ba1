/*
 * Deletes a named WebView cookie by overwriting it with an empty value whose expiry lies 100 ms
 * ahead. It uses the same Path=/ as the cookies set elsewhere in this package, so the new cookie
 * replaces the old one.
 */
package uk.co.quarator.echo.util.webviewCookies;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CookieExpirer
{
    private String url;
    private String cookieName;
    private android.webkit.CookieManager cookieManager;


    /*!
      Takes in the field values.
     */
    public CookieExpirer(String url, String cookieName, android.webkit.CookieManager cookieManager)
    {
        this.cookieName = cookieName;
        this.url = url;
        this.cookieManager = cookieManager;
    }


    /*!
      Expires the named cookie by setting it empty with an expiry time 100 ms from now.
     */
    public void invoke()
    {
        final long expiryTimeFromNow = 100;
        final String cookiePattern = "EEE, dd-MMM-yyyy HH:mm:ss zzz";
        Date expiryTime = new Date();
        expiryTime.setTime(expiryTime.getTime() + expiryTimeFromNow);
        // The root locale and GMT zone keep the Expires date in one fixed format, whatever the
        // device's settings.
        SimpleDateFormat gmtDateFormat = new SimpleDateFormat(cookiePattern, Locale.ROOT);
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        final String oldCookie = cookieName + "=; Path=/; Expires=" + gmtDateFormat.format(expiryTime) + ";";
        cookieManager.setCookie(url, oldCookie);
    }
}
