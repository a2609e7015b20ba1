package uk.co.quarator.rubik.plugin.cell.socialembed.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view that shows one piece of embed HTML. It reports once when the page has loaded or
 * failed, and hands taps on links to the url listener instead of following them.
 */
class EmbeddedHtmlWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var onUrlClicked: (String) -> Unit = {}
    private var onContentLoaded: (() -> Unit)? = null
    private var onLoadError: (() -> Unit)? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = EmbedClient()
    }

    fun setOnUrlClicked(listener: (String) -> Unit) {
        onUrlClicked = listener
    }

    fun loadHtml(html: String, onContentLoaded: () -> Unit, onLoadError: () -> Unit) {
        this.onContentLoaded = onContentLoaded
        this.onLoadError = onLoadError
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * Stops the page and drops its callbacks, so a load finishing later reports nothing.
     */
    fun cancelLoading() {
        onContentLoaded = null
        onLoadError = null
        stopLoading()
    }

    private inner class EmbedClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.isForMainFrame) return false
            onUrlClicked(request.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            val loaded = onContentLoaded
            onContentLoaded = null
            onLoadError = null
            loaded?.invoke()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (!request.isForMainFrame) return
            val failed = onLoadError
            onContentLoaded = null
            onLoadError = null
            failed?.invoke()
        }
    }
}
