package uk.co.quarator.chrysalis.webbrowser.webview

import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.rubik.content.link.Link

/**
 * How the web view's client resolves a link the page opens, and where it tells the outcome: the
 * lookup began, the link leads to a screen of the app, or it stays in the web view.
 */
interface ResolverInterface {
    fun onResolverLookupBegun()
    fun onResolverDirectsToAppNavigation(link: Link)
    fun onResolverDirectsToWebViewNavigation(url: String)
    suspend fun performResolution(linkParams: ResolveLinkParams): Link
}
