/*
 * Intercepts WebView link taps, hands new URLs to a resolver off the main thread, then routes each
 * result through resolverInterface to WebView or app navigation. resolverJob lets only one lookup
 * run at a time, and page start and finish events go to replaceable no-op lambdas.
 */
package uk.co.quarator.chrysalis.webbrowser.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebResourceRequestCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.webbrowser.RedirectDetector
import uk.co.quarator.rubik.content.presentation.WebPresentation

class LinkResolvingWebViewClient : WebViewClient() {

    /**
     * Tracks the current lookup; while it is active, further taps are swallowed.
     */
    private var resolverJob: Job? = null

    /**
     * If null, lookups still start but every result is dropped.
     */
    var resolverInterface: ResolverInterface? = null

    var loadStarted: () -> Unit = ::defaultLoadStarted
    private fun defaultLoadStarted() {}

    var loadComplete: () -> Unit = ::defaultLoadComplete
    private fun defaultLoadComplete() {}

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadComplete()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadStarted()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Let the WebView handle recursive requests and redirects itself; bridge urls are consumed.
        return if (
            view.originalUrl == url ||
            isRedirectRequest(request) ||
            RedirectDetector.isProtocolOrDomainRedirect(view.originalUrl, url)
        ) {
            false
        } else if (isBridgeUrl(url)) {
            true
        } else if (resolverJob == null || resolverJob?.isActive != true) {
            // With no lookup running, a plain link starts one and returns true so the WebView does
            // not load it itself.
            startLinkResolution(view, url)
            true
        } else {
            // A lookup is already running, so this tap is dropped rather than queued.
            true
        }
    }

    private fun startLinkResolution(view: WebView, url: String) {
        resolverInterface?.onResolverLookupBegun()
        // If the view has no lifecycle owner, nothing is launched and resolverJob becomes null, so
        // the next tap tries again.
        resolverJob = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            try {
                withContext(Dispatchers.IO) {
                    resolverInterface?.performResolution(ResolveLinkParams(url, LinkSource.WebView))
                }?.let { link ->
                    if (link.destination.presentation is WebPresentation && !(link.destination.presentation as WebPresentation).isExternal) {
                        resolverInterface?.onResolverDirectsToWebViewNavigation(link.destination.uri)
                    } else {
                        resolverInterface?.onResolverDirectsToAppNavigation(link)
                    }
                }
            } catch (e: Throwable) {
                // Any exception from resolution falls back to loading the original URL in the
                // WebView.
                resolverInterface?.onResolverDirectsToWebViewNavigation(url)
            }
        }
    }

    /**
     * False on WebView versions without the redirect feature, so such redirects reach the other
     * checks.
     */
    private fun isRedirectRequest(request: WebResourceRequest) = WebViewFeature.isFeatureSupported(
        "WEB_RESOURCE_REQUEST_IS_REDIRECT") && WebResourceRequestCompat.isRedirect(request)


    private fun isBridgeUrl(url: String?): Boolean = url?.startsWith("bridge://") ?: false

    companion object
}
