package uk.co.quarator.chrysalis.core.cookies

import android.webkit.CookieManager
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo

/**
 * Marks the app's web pages as shown inside the app: a cookie naming the app and its version is
 * set for the url about to load and also sent as the Cookie header of the first request.
 */
class WebViewCookieService(
    private val appInfo: AppInfo,
    private val cookieManager: () -> CookieManager = { CookieManager.getInstance() }
) : CookieService {

    private val appCookie: String
        get() = "$APP_COOKIE=${appInfo.appId}-${appInfo.versionName}"

    override fun setAdditionalRequestCookies(url: String) {
        cookieManager().setCookie(url, appCookie)
    }

    override fun getAdditionalRequestCookies(): Map<String, String> = mapOf(COOKIE_HEADER to appCookie)

    override fun removeAllCookies() {
        cookieManager().removeAllCookies(null)
    }

    companion object {
        const val APP_COOKIE = "ckns_app"
        const val COOKIE_HEADER = "Cookie"
    }
}
