package uk.co.quarator.chrysalis.core.navigation

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.rubik.content.link.Link

/**
 * Navigation out of the in-app web browser: where a resolved link leads, and the navigation graph
 * the browser activity hosts.
 */
interface WebViewNavigator {
    /**
     * The directions to a resolved link, or null when the app has no screen for it and the web
     * view should load it.
     */
    fun resolvedLinkDirections(link: Link, isPersistentNavAvailable: Boolean): DirectionsWrapper?

    fun setWebBrowserNavGraph(activity: AppCompatActivity, @IdRes containerId: Int)
}
