/*
 * Wraps the fragment's web view and its swipe-refresh layout behind plain methods. Construction
 * sets up zoom, JavaScript and DOM storage and installs the supplied clients before any page is
 * requested. Load and resolver callbacks are not held here; they are written into the shared
 * LinkResolvingWebViewClient, which is where page events reach the caller. clearListeners detaches
 * those callbacks so the web view can then be destroyed without calling back out.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

import android.annotation.SuppressLint
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.quarator.chrysalis.webbrowser.ChromeClient
import uk.co.quarator.chrysalis.webbrowser.customviews.NestedScrollWebView
import uk.co.quarator.chrysalis.webbrowser.databinding.FragmentWebViewBinding
import uk.co.quarator.chrysalis.webbrowser.webview.LinkResolvingWebViewClient
import uk.co.quarator.chrysalis.webbrowser.webview.ResolverInterface

class WebViewView(
    private val binding: FragmentWebViewBinding,
    private val webViewClient: LinkResolvingWebViewClient,
    chromeClient: ChromeClient
) {

    /**
     * Runs once per instance, so every page this web view later loads gets these settings and both
     * clients.
     */
    init {
        with(binding.webView) {
            configureSettings()
            setWebViewClient(this@WebViewView.webViewClient)
            setWebChromeClient(chromeClient)
        }
    }

    /**
     * The annotation silences the lint warning raised by enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun NestedScrollWebView.configureSettings() {
        settings.setSupportZoom(true)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * Read live from the web view on each access and nullable; the controller shares a page only
     * when both title and url are non-null.
     */
    val title: String?
        get() = binding.webView.title

    val url: String?
        get() = binding.webView.url

    fun setIndicatorIsRefreshing(isRefreshing: Boolean) {
        binding.webRefresh.isRefreshing = isRefreshing
    }

    /**
     * Stores the callback on the web view client rather than here, so a later call replaces any
     * earlier listener.
     */
    fun setLoadStartedListener(loadStarted: () -> Unit) {
        this.webViewClient.loadStarted = loadStarted
    }

    fun setLoadCompleteListener(loadComplete: () -> Unit) {
        this.webViewClient.loadComplete = loadComplete
    }

    fun setResolverInterface(resolverInterface: ResolverInterface) {
        this.webViewClient.resolverInterface = resolverInterface
    }

    fun setRefreshListener(refreshListener: SwipeRefreshLayout.OnRefreshListener) {
        binding.webRefresh.setOnRefreshListener(refreshListener)
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        binding.webView.loadUrl(url, additionalHttpHeaders)
    }

    fun reload() {
        binding.webView.reload()
    }

    fun pause() {
        binding.webView.onPause()
    }

    /**
     * The saved offset is set before onResume, so the page comes back at the position recorded by
     * the scroll listener.
     */
    fun resume(scrollY: Int) {
        binding.webView.scrollY = scrollY
        binding.webView.onResume()
    }

    /**
     * Points the load callbacks at the empty methods below and drops the resolver, so web view
     * events after this point no longer reach the controller.
     */
    fun clearListeners() {
        webViewClient.loadStarted = ::ignoreLoadStarted
        webViewClient.loadComplete = ::ignoreLoadComplete
        webViewClient.resolverInterface = null
    }

    fun destroyWebView() {
        binding.webView.destroy()
    }

    fun setScrollListener(onScroll: (Int) -> Unit) {
        binding.webView.setOnScrollChangeListener(onScroll)
    }

    /**
     * Returns true when a history step was taken, and false so the caller can handle back itself
     * when the web view has nowhere to go.
     */
    fun attemptBackNavigation(): Boolean =
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    private fun ignoreLoadStarted() {

    }

    private fun ignoreLoadComplete() {

    }

    /**
     * Adapts the five-argument platform listener to a callback that takes only the new vertical
     * offset. The inner call takes a five-parameter lambda, so it resolves to View's own listener
     * method and not back to this extension.
     */
    private fun View.setOnScrollChangeListener(
        onScroll: (Int) -> Unit
    ) {
        setOnScrollChangeListener { _, _, scrollY, _, _ ->
            onScroll.invoke(scrollY)
        }
    }
}
