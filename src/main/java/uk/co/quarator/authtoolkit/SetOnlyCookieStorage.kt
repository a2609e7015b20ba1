package uk.co.quarator.authtoolkit

import android.webkit.CookieManager
import uk.co.quarator.httpclient.bbchttpclient.CookieStorage

/**
 * Cookies the identity service sets are kept in the WebView cookie store, so the sign-in web pages
 * share the session; none are read back onto the toolkit's own requests, which carry their tokens
 * in headers instead.
 */
internal class SetOnlyCookieStorage : CookieStorage {
    override fun getCookie(url: String): String? = null

    override fun setCookie(url: String, cookie: String) {
        CookieManager.getInstance().setCookie(url, cookie)
    }
}
