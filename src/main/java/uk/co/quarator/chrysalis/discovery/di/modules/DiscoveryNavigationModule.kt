/*
 * Builds the Discovery screen's DirectionsMapper, which turns each kind of content request into a
 * NavDirections from DiscoveryFragment: single URL, article list, swipe, video, vertical video,
 * web page or daily briefing. The provider reads the bottom-nav support flag, and
 * configureDirections passes it to the private extension helpers through the builder lambdas. When
 * the flag is set, articles, indexes and in-app web pages open as navigation graphs; otherwise
 * they open as separate activities.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object DiscoveryNavigationModule {

    @Provides
    @Named("Discovery")
    fun providesDiscoveryDestinationMapper(bottomNavContext: BottomNavContext): DirectionsMapper =
        directions {
            configureDirections(bottomNavContext, this)
        }

    /**
     * Picks one of four destinations from the two flags; for example, isArticle true with bottom
     * nav unsupported gives the article activity with a one-element content id array holding url.
     */
    private fun DiscoveryFragmentDirections.Companion.singleUrlDirections(
        persistentBottomNavSupported: Boolean,
        url: String,
        isArticle: Boolean
    ): NavDirections =
        if (isArticle) {
            if (persistentBottomNavSupported) {
                actionDiscoveryFragmentToArticleGraph(contentIds = arrayOf(url))
            } else {
                actionDiscoveryFragmentToArticleActivity(contentIds = arrayOf(url))
            }
        } else {
            if (persistentBottomNavSupported) {
                // Indexes take a single contentId rather than an array.
                actionDiscoveryFragmentToIndexGraph(contentId = url)
            } else {
                actionDiscoveryFragmentToIndexActivity(contentId = url)
            }
        }

    /**
     * The swipe event category and action reach only the graph destination; the activity path gets
     * just the URLs and the focused index.
     */
    private fun DiscoveryFragmentDirections.Companion.multipleArticleDirections(
        persistentBottomNavSupported: Boolean,
        urls: Array<String>,
        index: Int,
        swipeEventName: String,
        swipeEventAction: String
    ): NavDirections =
        if (persistentBottomNavSupported) {
            actionDiscoveryFragmentToArticleGraph(
                contentIds = urls,
                focusedIndex = index,
                swipeEventCategory = swipeEventName,
                swipeEventAction = swipeEventAction
            )
        } else {
            actionDiscoveryFragmentToArticleActivity(contentIds = urls, focusedIndex = index)
        }

    /**
     * Builds the same directions as multipleArticleDirections, for the swipe entry.
     */
    private fun DiscoveryFragmentDirections.Companion.swipeArticleDirections(
        persistentBottomNavSupported: Boolean,
        urls: Array<String>,
        index: Int,
        swipeEventName: String,
        swipeEventAction: String
    ): NavDirections =
        if (persistentBottomNavSupported) {
            actionDiscoveryFragmentToArticleGraph(
                contentIds = urls,
                focusedIndex = index,
                swipeEventCategory = swipeEventName,
                swipeEventAction = swipeEventAction
            )
        } else {
            actionDiscoveryFragmentToArticleActivity(contentIds = urls, focusedIndex = index)
        }

    /**
     * Video, vertical video and daily briefing destinations ignore the bottom-nav flag and always
     * use their activity actions.
     */
    private fun DiscoveryFragmentDirections.Companion.videoWallDirections(url: String): NavDirections =
        actionDiscoveryFragmentToVideoWallActivity(contentId = url)

    private fun DiscoveryFragmentDirections.Companion.verticalVideoDirections(
        url: String,
        index: Int
    ): NavDirections = actionDiscoveryFragmentToVerticalVideoActivity(
        contentId = url,
        selectedPosition = index
    )

    private fun DiscoveryFragmentDirections.Companion.webDirections(
        persistentBottomNavSupported: Boolean,
        openInBrowser: Boolean,
        url: String
    ): NavDirections {
        // The webview graph is used only for in-app pages with bottom-nav support; for example,
        // supported true with openInBrowser true falls to the web action with isExternal true.
        return if (persistentBottomNavSupported && !openInBrowser) {
            actionDiscoveryFragmentToWebviewGraph(url = url)
        } else {
            actionDiscoveryFragmentToWeb(url = url, isExternal = openInBrowser)
        }
    }

    private fun DiscoveryFragmentDirections.Companion.dailyBriefingDirections(
        url: String
    ): NavDirections =
        actionDiscoveryFragmentToDailyBriefingActivity(url = url)

    /**
     * Adds the directions to the builder
     */
    private fun configureDirections(
        context: BottomNavContext,
        directionsBuilder: DirectionsBuilder
    ) {
        // The flag is read once here and captured by the lambdas below, so this mapper keeps the
        // value it had at build time.
        val persistentBottomNavSupported = context.isPersistentBottomNavSupportedInContext()
        directionsBuilder.apply {
            singleRenderer { url, isArticle ->
                DiscoveryFragmentDirections.singleUrlDirections(persistentBottomNavSupported, url, isArticle)
            }

            multipleRenderer { urls, index, swipeEventName, swipeEventAction ->
                DiscoveryFragmentDirections.multipleArticleDirections(
                    persistentBottomNavSupported,
                    urls,
                    index,
                    swipeEventName,
                    swipeEventAction
                )
            }

            swipeRenderer { urls, index, swipeEventName, swipeEventAction ->
                DiscoveryFragmentDirections.swipeArticleDirections(
                    persistentBottomNavSupported,
                    urls,
                    index,
                    swipeEventName,
                    swipeEventAction
                )
            }

            // Each entry passes its lambda's arguments straight to the matching helper; web's
            // first argument is the open-in-browser flag.
            video { DiscoveryFragmentDirections.videoWallDirections(url = it) }

            verticalVideo { url, index -> DiscoveryFragmentDirections.verticalVideoDirections(url, index) }

            web { browser, url -> DiscoveryFragmentDirections.webDirections(persistentBottomNavSupported, browser, url) }

            dailyBriefing { DiscoveryFragmentDirections.dailyBriefingDirections(url = it) }
        }
    }
}
