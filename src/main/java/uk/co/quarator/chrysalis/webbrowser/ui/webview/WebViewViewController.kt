/*
 * Connects WebViewView to the view model, the message receiver and the trackers. Construction
 * registers load, resolver, refresh and scroll callbacks on the view, and initialise then starts
 * the first load. Link resolution shows the refresh indicator while it runs, then either sends a
 * NavigateMessage for in-app navigation or loads the URL in the web view with the extra cookies.
 * The scroll offset is stored in the view model on every scroll and restored on resume.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

import uk.co.quarator.chrysalis.core.asCoroutine
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.messaging.MessageReceiver
import uk.co.quarator.chrysalis.core.messaging.NavigateMessage
import uk.co.quarator.chrysalis.core.messaging.UpdateShareProviderPayload
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.webbrowser.webview.ResolverInterface
import uk.co.quarator.chrysalis.webbrowser.webview.stripDotAppExtension
import uk.co.quarator.rubik.content.link.Link

class WebViewViewController(
    private val view: WebViewView,
    private val viewModel: WebViewViewModel,
    private val messageReceiver: MessageReceiver,
    private val chartBeat: ChartBeat,
    private val searchAuditFlagService: SearchAuditFlagService
) {

    /**
     * Each outcome callback turns off the indicator that onResolverLookupBegun turned on, so the
     * spinner stops whichever way the lookup ends.
     */
    private val resolverInterface = object : ResolverInterface {

        override fun onResolverLookupBegun() {
            view.setIndicatorIsRefreshing(true)
        }

        override fun onResolverDirectsToAppNavigation(link: Link) {
            view.setIndicatorIsRefreshing(false)
            messageReceiver.sendMessage(NavigateMessage(link = link))
        }

        override fun onResolverDirectsToWebViewNavigation(url: String) {
            view.setIndicatorIsRefreshing(false)
            loadWebViewUrl(url)
        }

        // Suspends until resolveLinkUseCase returns the resolved Link for these parameters.
        override suspend fun performResolution(linkParams: ResolveLinkParams): Link =
            viewModel.resolveLinkUseCase.execute(linkParams).asCoroutine()
    }

    /**
     * Registers everything at construction, so the callbacks are in place before initialise
     * triggers the first load.
     */
    init {
        view.apply {
            setLoadStartedListener(::onLoadStarted)
            setLoadCompleteListener(::onLoadComplete)
            setResolverInterface(resolverInterface)
            setRefreshListener(::onRefresh)
            setScrollListener(::onScroll)
        }
    }

    private fun onLoadStarted() {
        view.setIndicatorIsRefreshing(true)
        chartBeat.pauseTracker()
    }

    /**
     * The share payload is sent only when both title and url exist, and the url first passes
     * through stripDotAppExtension.
     */
    private fun onLoadComplete() {
        view.setIndicatorIsRefreshing(false)
        viewModel.ratingPromptService.onPageViewed()
        val title: String? = view.title
        val path: String? = view.url?.stripDotAppExtension()
        if (title != null && path != null) {
            messageReceiver.sendMessage(UpdateShareProviderPayload(title, path))
        }
    }

    private fun onRefresh() {
        view.reload()
    }

    private fun onScroll(scrollY: Int) {
        viewModel.savedScrollY = scrollY
    }

    /**
     * Every load, whether the first or one redirected by the resolver, goes through here and so
     * gets the cookie headers from cookieService.
     */
    private fun loadWebViewUrl(url: String) {
        view.loadUrl(
            url, viewModel.cookieService.getAdditionalRequestCookies()
        )
    }

    /**
     * Tracks only when the search-audit flag is on and resourceId is not blank. The view model's
     * default " " is blank, so nothing is tracked until a real id is set.
     */
    private fun trackSearchStep(actionName: String) {
        val isOptimizelyEnabled = searchAuditFlagService.isOptimizelySearchAuditEnabled()
        if (isOptimizelyEnabled && !viewModel.resourceId.isBlank()) {
            viewModel.trackingPresenter.trackUserSearchStep5(viewModel.resourceId, actionName)
        }
    }

    /**
     * Cookies are set for the url before loadWebViewUrl reads the additional cookies back for the
     * request.
     */
    fun initialise(url: String) {
        viewModel.cookieService.setAdditionalRequestCookies(url)
        loadWebViewUrl(url)
        trackSearchStep("dwell-first-paint")
    }

    /**
     * Listeners are cleared before the web view is destroyed, so callbacks fired during teardown
     * reach empty handlers instead of this controller.
     */
    fun onDestroy() {
        view.apply {
            clearListeners()
            destroyWebView()
        }
        trackSearchStep("dwell-disposal")
    }

    fun onPause() {
        view.pause()
    }

    fun onResume() {
        view.resume(viewModel.savedScrollY)
    }

}
