package uk.co.quarator.chrysalis.navigation.destination

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.webbrowser.R
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragmentDirections
import uk.co.quarator.rubik.content.link.Link

/**
 * Navigation out of the in-app web browser. Articles, indexes and the daily briefing open in the
 * app (inside the persistent bottom navigation when it is there, else as their own activity); a
 * web link opens in a new browser page. Videos have no screen here, so the web view loads them.
 */
class WebViewNavigatorImpl : WebViewNavigator {

    override fun resolvedLinkDirections(link: Link, isPersistentNavAvailable: Boolean): DirectionsWrapper? =
        directions {
            singleRenderer { url, isArticle ->
                when {
                    isArticle && isPersistentNavAvailable ->
                        WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(contentIds = arrayOf(url))
                    isArticle -> WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(contentIds = arrayOf(url))
                    isPersistentNavAvailable -> WebBrowserFragmentDirections.actionWebFragmentToIndexGraph(contentId = url)
                    else -> WebBrowserFragmentDirections.actionWebFragmentToIndexActivity(contentId = url)
                }
            }
            multipleRenderer { urls, index, _, _ -> articles(urls, index, isPersistentNavAvailable) }
            swipeRenderer { urls, index, _, _ -> articles(urls, index, isPersistentNavAvailable) }
            web { _, url -> WebBrowserFragmentDirections.actionWebFragmentToWebFragment(url) }
            dailyBriefing { url -> WebBrowserFragmentDirections.actionWebFragmentToDailyBriefingActivity(url) }
        }.map(link)

    /**
     * The browser's page is the graph's start, given the url and the other extras the activity was
     * opened with. A recreated activity keeps its host and back stack.
     */
    override fun setWebBrowserNavGraph(activity: AppCompatActivity, containerId: Int) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentById(containerId) is NavHostFragment) return
        val host = NavHostFragment.create(R.navigation.web_browser_graph, activity.intent?.extras)
        fragmentManager.beginTransaction()
            .replace(containerId, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }

    private fun articles(urls: Array<String>, index: Int, isPersistentNavAvailable: Boolean) =
        if (isPersistentNavAvailable) {
            WebBrowserFragmentDirections.actionWebFragmentToArticleGraph(contentIds = urls, focusedIndex = index)
        } else {
            WebBrowserFragmentDirections.actionWebFragmentToArticleActivity(contentIds = urls, focusedIndex = index)
        }
}
