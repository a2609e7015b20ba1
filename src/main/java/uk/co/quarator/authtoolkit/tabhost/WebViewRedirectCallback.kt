package uk.co.quarator.authtoolkit.tabhost

/**
 * Told when the sign-in WebView is about to load the app's redirect URL.
 */
interface WebViewRedirectCallback {
    fun onInterceptedWebViewUrl(url: String)
}
