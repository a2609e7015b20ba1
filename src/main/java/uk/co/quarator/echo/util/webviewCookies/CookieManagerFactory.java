/*
 * Wraps the process-wide WebView CookieManager singleton in this package's WebviewCookieManager
 * implementation.
 */
package uk.co.quarator.echo.util.webviewCookies;

import android.content.Context;

import uk.co.quarator.echo.interfaces.WebviewCookieManager;

public final class CookieManagerFactory
{

    public static WebviewCookieManager build(Context context)
    {
        return new CookieManagerImpl(android.webkit.CookieManager.getInstance());

    }
}
