/*
 * Chooses a cookie wrapper by API level each time provide runs. Lollipop and later wrap the shared
 * WebView CookieManager alone, and older releases also get CookieSyncManager.
 */
package uk.co.quarator.iDAuth.cookies.android;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;

/**
 * Picks the cookie API wrapper for this device's Android version.
 */
public class CookieManagerProvider {

    /**
     * The suppression covers CookieSyncManager, which is deprecated from Lollipop and is only
     * reached on older releases.
     */
    @SuppressWarnings("deprecation")
    public CookieManagerFacade provide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new LollipopAndAboveCookieManager(CookieManager.getInstance());
        }
        return new LegacyCookieManager(CookieManager.getInstance(), CookieSyncManager.getInstance());
    }
}
