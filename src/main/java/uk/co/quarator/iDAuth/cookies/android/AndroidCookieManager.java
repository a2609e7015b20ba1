package uk.co.quarator.iDAuth.cookies.android;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;

/**
 * The device's WebView cookie store. The wrapper is chosen on first use, since the WebView cookie
 * manager may not be ready while the toolkit is being built.
 */
public class AndroidCookieManager implements CookieManagerFacade {
    private final CookieManagerProvider provider;
    private CookieManagerFacade cookieManager;

    public AndroidCookieManager(CookieManagerProvider provider) {
        this.provider = provider;
    }

    private CookieManagerFacade cookieManager() {
        if (cookieManager == null) {
            cookieManager = provider.provide();
        }
        return cookieManager;
    }

    @Override
    public void sync() {
        cookieManager().sync();
    }

    @Override
    public void removeAllCookies() {
        cookieManager().removeAllCookies();
    }

    @Override
    public void removeSpecificCookie(String url, String cookieKey) {
        cookieManager().removeSpecificCookie(url, cookieKey);
    }

    @Override
    public String getCookie(String url) {
        return cookieManager().getCookie(url);
    }
}
