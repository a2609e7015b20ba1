/*
 * Reports each URL that starts with urlToIntercept, ignoring case, to the optional callback, yet
 * returns false so the WebView still loads every URL itself.
 */
package uk.co.quarator.authtoolkit.tabhost

import android.webkit.WebView
import android.webkit.WebViewClient

class InterceptingWebViewClient(
    val urlToIntercept: String,
) : WebViewClient() {

    var callback: WebViewRedirectCallback? = null

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url?.startsWith(urlToIntercept, ignoreCase = true) == true) {
            callback?.onInterceptedWebViewUrl(url)
        }
        return false
    }
}
