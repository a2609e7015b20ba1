/*
 * Builds the DirectionsMapper that Dagger provides to the deep-link screen. A DirectionsBuilder
 * gets one lambda for each kind of resolved content: single item, multiple items, swipe, video,
 * vertical video and web. Each lambda passes its arguments to a private helper. Each helper
 * returns one generated DeepLinkFragmentDirections action that leads out of the deep-link
 * fragment.
 */
package uk.co.quarator.deeplink.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.deeplink.ui.DeepLinkFragmentDirections

@Module
internal object NavigationModule {
    /**
     * Registers the six renderer lambdas on the builder that providesDirectionsMapper passes in,
     * so this runs inside the directions block.
     */
    private fun DirectionsBuilder.configureDirections() {
        singleRenderer { url, newsArticle ->
            toSingleDirections(url, newsArticle)
        }
        multipleRenderer { urls, startingIndex, swipeEventCategory, swipeEventAction ->
            toMultipleDirections(urls, startingIndex, swipeEventCategory, swipeEventAction)
        }
        swipeRenderer { urls, startingIndex, swipeEventCategory, swipeEventAction ->
            toSwipeDirections(urls, startingIndex, swipeEventCategory, swipeEventAction)
        }
        video { url ->
            toVideoDirections(url)
        }
        verticalVideo { url, index ->
            toVerticalVideoDirections(url, index)
        }
        web { external, url ->
            toWebDirections(external, url)
        }
    }

    /**
     * Non-article content opens the index screen; a news article opens the article screen as a
     * one-item array, marked as opened from a deep link.
     */
    private fun toSingleDirections(url: String, isNewsArticle: Boolean): NavDirections =
        if (!isNewsArticle) {
            DeepLinkFragmentDirections.actionDeeplinkFragmentToIndexActivity(url)
        } else {
            DeepLinkFragmentDirections.actionDeeplinkFragmentToArticleActivity(contentIds = arrayOf(url), isFromDeeplink = true)
        }

    /**
     * The urls, the starting index and true go to the same article action as a single news
     * article. The two swipe event strings are not passed on.
     */
    private fun toMultipleDirections(urls: Array<String>, index: Int, swipeEventCategory: String, swipeEventAction: String) =
        DeepLinkFragmentDirections.actionDeeplinkFragmentToArticleActivity(urls, index, true)

    /**
     * Produces the same directions as toMultipleDirections for the same urls and index.
     */
    private fun toSwipeDirections(urls: Array<String>, index: Int, swipeEventCategory: String, swipeEventAction: String) =
        DeepLinkFragmentDirections.actionDeeplinkFragmentToArticleActivity(urls, index, true)

    private fun toVideoDirections(url: String) =
        DeepLinkFragmentDirections.actionDeeplinkFragmentToVideoWallActivity(url)

    private fun toVerticalVideoDirections(url: String, index: Int) =
        DeepLinkFragmentDirections.actionDeeplinkFragmentToVerticalVideoActivity(url, index)

    /**
     * The renderer supplies (external, url), but the generated action takes them in the order
     * (url, external).
     */
    private fun toWebDirections(external: Boolean, url: String) =
        DeepLinkFragmentDirections.actionDeeplinkFragmentToWeb(url, external)

    /**
     * Dagger calls this to get the mapper, which is built by running configureDirections inside
     * the directions builder.
     */
    @Provides
    fun providesDirectionsMapper(): DirectionsMapper =
        directions { configureDirections() }
}
