/*
 * Keeps cookies in the platform's process-wide CookieManager, so they are shared with the app's
 * WebViews. The context argument is accepted but not used.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import android.content.Context;
import android.webkit.CookieManager;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;

class AndroidCookieStorage implements CookieStorage
{
    public AndroidCookieStorage(Context context)
    {
    }

    @Override
    public String getCookie(String url)
    {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void setCookie(String url, String cookie)
    {
        CookieManager.getInstance().setCookie(url, cookie);
    }
}
