package uk.co.quarator.chrysalis.webbrowser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.NavDirections
import androidx.webkit.WebResourceRequestCompat
import androidx.webkit.WebViewFeature

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.webbrowser.databinding.FragmentWebViewBinding
import uk.co.quarator.rubik.content.presentation.WebPresentation

/**
 * Abstracts the details of loading a new endpoint inside the WebView. It uses the endpoint, to
 * determine whether to open native or show an external view.
 */
class WebBrowserClient @Inject constructor(
    val context: Context,
    private val resolveLinkUseCase: ResolveLinkUseCase,
    private val schedulerProvider: RxJavaScheduler,
    private val webViewNavigator: WebViewNavigator,
    private val bottomNavContext: BottomNavContext,
    private val ratingPromptService: RatingPromptService,
) : WebViewClient() {

    private var webBinding: FragmentWebViewBinding? = null
    private var coroutineScope: CoroutineScope? = null
    private var parentIsWebBrowserActivity: Boolean = false
    private val actionEvents = MutableSharedFlow<Action>()
    /**
     * Actions closer together than 500 ms collapse into the last one, which is delivered only
     * after 500 ms without another. Emissions made while nothing collects actionFlow are dropped,
     * because the flow has no replay.
     */
    private val debouncedActionFlow = actionEvents.asSharedFlow().debounce(500L)

    val actionFlow: Flow<Action>
        get() = debouncedActionFlow

    private val isPersistentNavAvailable: Boolean
        get() = bottomNavContext.isPersistentBottomNavSupportedInContext() && !parentIsWebBrowserActivity

    sealed class Action {
        class OpenNativeView(val directions: NavDirections) : Action()
        class OpenExternalView(val uri: Uri) : Action()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webBinding?.webRefresh?.isRefreshing = false
        ratingPromptService.onPageViewed()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webBinding?.webRefresh?.isRefreshing = true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        handleUrlNavigation(view, request.url.toString(), isServerRedirect = isRedirectRequest(request))
        // Returning true cancels the WebView's own load, so every navigation loads only through
        // loadUrlInWebView or an emitted Action.
        return true
    }

    /**
     * Handles navigation for URL requests initiated inside the WebView.
     *
     * There are two types of redirects to consider:
     *
     * 1. **Server Redirects (load-time, GET requests)**:
     *    The server redirects an initial request for the URL to a different one.
     *    Example: Request for `apple.com` is redirected to `www.apple.com`.
     *    These are handled by loading the redirected URL directly in the WebView.
     *
     * 2. [RedirectDetector.isProtocolOrDomainRedirect]:
     *    A redirect that changes the URL's protocol or domain.
     *    Example: Request for `http://www.apple.com` is redirected to `https://www.apple.com/en-gb`.
     *    These are also loaded directly in the WebView.
     *
     * This method determines the navigation action based on the following rules:
     * - If the URL equals the WebView's original URL, nothing is done.
     * - If the URL originates from one of the redirects above, it is loaded directly in the WebView.
     * - Otherwise the URL is resolved via the app to enable deep linking to native app content.
     *
     * @param view The [WebView] that is initiating the request.
     * @param url The URL being requested at a single point in time.
     * @param isServerRedirect True if the request was already redirected by the server.
     */
    private fun handleUrlNavigation(view: WebView, url: String, isServerRedirect: Boolean) {
        val originalUrl = view.originalUrl

        // A request for the page's original URL is swallowed; because of the true return, nothing
        // loads.
        if (originalUrl == url) return

        // Load the redirected URL for server-side redirects (GET requests) or protocol/domain redirects.
        if (originalUrl != null && (isServerRedirect || RedirectDetector.isProtocolOrDomainRedirect(originalUrl, url))) {
            loadUrlInWebView(url)
        } else {
            // The URL originates from an explicit navigation from within the WebView.
            webBinding?.webRefresh?.isRefreshing = true
            resolveAndOpenLink(url)
        }
    }

    /**
     * Checks whether the request is a redirect request, when the user's WebView exposes this feature.
     */
    private fun isRedirectRequest(request: WebResourceRequest): Boolean =
        WebViewFeature.isFeatureSupported("WEB_RESOURCE_REQUEST_IS_REDIRECT") && WebResourceRequestCompat.isRedirect(request)

    /**
     * Loads the URL within the current WebView and stops the refresh indicator. It is also called by
     * [resolveAndOpenLink] when the link neither opens externally nor resolves to native navigation.
     *
     * @param url The URL to be loaded in the WebView.
     */
    private fun loadUrlInWebView(url: String) {
        // The indicator is cleared here; onPageStarted turns it back on once the page begins
        // loading.
        webBinding?.webRefresh?.isRefreshing = false
        webBinding?.webView?.loadUrl(url)
    }

    private fun resolveAndOpenLink(url: String) {
        // Resolution runs on the io scheduler, and results come back on the ui scheduler so that
        // WebView calls run on the main thread.
        resolveLinkUseCase.execute(ResolveLinkParams(url, LinkSource.WebView))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ link ->
                when (val presentation = link?.destination?.presentation) {
                    is WebPresentation -> if (presentation.isExternal) {
                        // This needs a bound scope; without one, no action is emitted and nothing
                        // loads.
                        coroutineScope?.launch { actionEvents.emit(Action.OpenExternalView(Uri.parse(url))) }
                    } else {
                        loadUrlInWebView(url)
                    }
                    else -> {
                        // Persistent navigation is offered only when the context supports it and
                        // the parent is not a WebBrowserActivity.
                        val directions = webViewNavigator.resolvedLinkDirections(link!!, isPersistentNavAvailable)?.navDirections
                        // Without directions or a scope, the link falls back to loading in the
                        // WebView.
                        if (directions != null && coroutineScope != null) {
                            coroutineScope?.launch { actionEvents.emit(Action.OpenNativeView(directions)) }
                        } else {
                            loadUrlInWebView(url)
                        }
                    }
                }
            }, { loadUrlInWebView(url) })
    }

    /**
     * Until bind is called, the binding and scope are null, so refresh updates, loads and action
     * emits do nothing.
     */
    fun bind(
        view: FragmentWebViewBinding,
        isParentWebBrowserActivity: Boolean,
        scope: CoroutineScope,
    ) {
        this.webBinding = view
        this.coroutineScope = scope
        this.parentIsWebBrowserActivity = isParentWebBrowserActivity
    }
}
