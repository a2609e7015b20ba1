/*
 * Supplies the Dagger binding named "Index": a DirectionsMapper that turns navigation requests
 * from the index screen into NavDirections. providesDestinationMapper builds the mapper with the
 * directions DSL. configureDirections then registers one lambda per request kind (single URL,
 * multiple URLs, swipe, video, vertical video and web), and each lambda delegates to a private
 * helper. Most helpers choose between a graph or fragment destination inside the bottom-navigation
 * host and a separate activity. The choice depends on whether persistent bottom navigation is
 * supported in the current context.
 */
package uk.co.quarator.chrysalis.index.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.index.ui.IndexFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object IndexNavigationModule {

    @Provides
    @Named("Index")
    fun providesDestinationMapper(bottomNavContext: BottomNavContext): DirectionsMapper {
        // this is the DirectionsBuilder receiver of the DSL block, handed on so that
        // configureDirections can register the renderers on it.
        return directions {
            configureDirections(
                bottomNavContext = bottomNavContext,
                directions = this
            )
        }
    }

    private fun configureDirections(
        bottomNavContext: BottomNavContext,
        directions: DirectionsBuilder
    ) {
        // This is read once, when the mapper is built, and every lambda below captures it; the
        // origin check in singleUrlDirections, by contrast, is read on each call.
        val isBottomNavSupported =
            bottomNavContext.isPersistentBottomNavSupportedInContext()

        // isArticle separates an article URL from a URL for another index page, which leads to
        // different destinations in singleUrlDirections.
        directions.singleRenderer { articleUrl, isArticle ->
            singleUrlDirections(
                isBottomNavSupported = isBottomNavSupported,
                bottomNavContext = bottomNavContext,
                articleUrl = articleUrl,
                isArticle = isArticle
            )
        }

        directions.multipleRenderer { urls, selectedItemIndex, swipeEventName, swipeEventAction ->
            multipleUrlsDirections(
                isBottomNavSupported = isBottomNavSupported,
                urls = urls,
                selectedItemIndex = selectedItemIndex,
                swipeEventName = swipeEventName,
                swipeEventAction = swipeEventAction
            )
        }

        // Builds the same directions as multipleUrlsDirections for the same arguments.
        directions.swipeRenderer { urls, selectedItemIndex, swipeEventName, swipeEventAction ->
            swipeUrlsDirections(
                isBottomNavSupported = isBottomNavSupported,
                urls = urls,
                selectedItemIndex = selectedItemIndex,
                swipeEventName = swipeEventName,
                swipeEventAction = swipeEventAction
            )
        }

        directions.video { videoEpisodeItem -> videoDirections(videoEpisodeItem) }

        directions.verticalVideo { url, selectedItemIndex ->
            verticalVideoDirections(url, selectedItemIndex)
        }

        directions.web { hasFullWidthHeader, url ->
            webDirections(
                isBottomNavSupported = isBottomNavSupported,
                hasFullWidthHeader = hasFullWidthHeader,
                url = url
            )
        }
    }

    private fun singleUrlDirections(
        isBottomNavSupported: Boolean,
        bottomNavContext: BottomNavContext,
        articleUrl: String,
        isArticle: Boolean
    ): NavDirections {
        // Example: an article with bottom nav supported and origin APP_BASED opens the article
        // graph, while the same article from any other origin opens ArticleActivity. A non-article
        // URL opens another IndexFragment when bottom nav is supported, and IndexActivity
        // otherwise. The article destinations take an array, so the single URL is wrapped as a
        // one-element array.
        return if (isArticle) {
            if (isBottomNavSupported && bottomNavContext.origin == BottomNavContext.Origin.APP_BASED) {
                IndexFragmentDirections.actionIndexFragmentToArticleGraph(
                    initialArticleUrl = arrayOf(articleUrl)
                )
            } else {
                IndexFragmentDirections.actionIndexFragmentToArticleActivity(
                    initialArticleUrl = arrayOf(articleUrl)
                )
            }
        } else {
            if (isBottomNavSupported) {
                IndexFragmentDirections.actionIndexFragmentToIndexFragment(
                    url = articleUrl
                )
            } else {
                IndexFragmentDirections.actionIndexFragmentToIndexActivity(
                    url = articleUrl
                )
            }
        }
    }

    private fun multipleUrlsDirections(
        isBottomNavSupported: Boolean,
        urls: Array<String>,
        selectedItemIndex: Int,
        swipeEventName: String,
        swipeEventAction: String
    ): NavDirections {
        // selectedItemIndex is passed through as selectedEventIndex alongside the full urls array,
        // whichever destination is chosen.
        return if (isBottomNavSupported) {
            IndexFragmentDirections.actionIndexFragmentToArticleGraph(
                initialArticleUrl = urls,
                selectedEventIndex = selectedItemIndex
            )
        } else {
            IndexFragmentDirections.actionIndexFragmentToArticleActivity(
                initialArticleUrl = urls,
                selectedEventIndex = selectedItemIndex
            )
        }
    }

    private fun swipeUrlsDirections(
        isBottomNavSupported: Boolean,
        urls: Array<String>,
        selectedItemIndex: Int,
        swipeEventName: String,
        swipeEventAction: String
    ): NavDirections {
        return if (isBottomNavSupported) {
            IndexFragmentDirections.actionIndexFragmentToArticleGraph(
                initialArticleUrl = urls,
                selectedEventIndex = selectedItemIndex
            )
        } else {
            IndexFragmentDirections.actionIndexFragmentToArticleActivity(
                initialArticleUrl = urls,
                selectedEventIndex = selectedItemIndex
            )
        }
    }

    /**
     * The id goes straight to the video wall activity; bottom-nav support plays no part for video.
     */
    private fun videoDirections(videoAssetId: String): NavDirections {
        return IndexFragmentDirections.actionIndexFragmentToVideoWallActivity(videoAssetId)
    }

    /**
     * Vertical video always opens its activity, whatever the bottom-nav support.
     */
    private fun verticalVideoDirections(url: String, selectedItemIndex: Int): NavDirections {
        return IndexFragmentDirections.actionIndexFragmentToVerticalVideoActivity(
            url = url,
            selectedEventIndex = selectedItemIndex
        )
    }

    private fun webDirections(
        isBottomNavSupported: Boolean,
        hasFullWidthHeader: Boolean,
        url: String
    ): NavDirections {
        // hasFullWidthHeader only reaches the web browser destination; the webview graph takes
        // just the URL.
        return if (isBottomNavSupported) {
            IndexFragmentDirections.actionIndexFragmentToWebviewGraph(
                url = url
            )
        } else {
            IndexFragmentDirections.actionIndexFragmentToWebBrowser(
                url = url,
                showFullWidthHeader = hasFullWidthHeader
            )
        }
    }
}
