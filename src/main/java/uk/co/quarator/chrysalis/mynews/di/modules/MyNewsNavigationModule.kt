/*
 * Supplies the DirectionsMapper qualified "MyNews". The mapper sends each request either to a
 * graph destination or to an activity, based on whether the BottomNavContext supports a persistent
 * bottom nav. That flag is read once, when the mapper is built, and every registered lambda
 * captures it. Single, multiple, swipe and web builders branch on the flag: true selects the
 * ArticleGraph, IndexGraph or WebviewGraph actions and false selects their activity or browser
 * counterparts. Video requests always go to the video wall activity, whatever the flag.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object MyNewsNavigationModule {

    @Provides
    @Named("MyNews")
    fun providesDestinationMapper(
        bottomNavContext: BottomNavContext
    ): DirectionsMapper {
        return directions {
            registerMyNewsRenderers(bottomNavContext, this)
        }
    }

    private fun registerMyNewsRenderers(
        bottomNavContext: BottomNavContext,
        directionsBuilder: DirectionsBuilder
    ) {
        // Evaluated once when the mapper is provided. A change in bottom-nav support after that is
        // not seen by the lambdas below.
        val isGraphEnabled = bottomNavContext.isPersistentBottomNavSupportedInContext()

        with(directionsBuilder) {
            singleRenderer { url, isArticle ->
                buildSingleDirections(isGraphEnabled, url, isArticle)
            }

            multipleRenderer { urls, index, eventName, eventAction ->
                buildMultipleDirections(isGraphEnabled, urls, index, eventName, eventAction)
            }

            swipeRenderer { urls, index, eventName, eventAction ->
                buildSwipeDirections(isGraphEnabled, urls, index, eventName, eventAction)
            }
            video { url -> buildVideoDirections(url) }

            web { isExternal, url -> buildWebDirections(isGraphEnabled, isExternal, url) }
        }
    }

    /**
     * The outer check picks article or index and the inner check picks graph or activity. For
     * example, isArticle true with the graph off gives
     * actionMyNewsFragmentToArticleActivity(arrayOf(url)), and isArticle false with the graph on
     * gives actionMyNewsFragmentToIndexGraph(url).
     */
    private fun buildSingleDirections(isGraphEnabled: Boolean, url: String, isArticle: Boolean): NavDirections =
        if (isArticle) {
            if (isGraphEnabled) {
                MyNewsFragmentDirections.actionMyNewsFragmentToArticleGraph(arrayOf(url))
            } else {
                MyNewsFragmentDirections.actionMyNewsFragmentToArticleActivity(arrayOf(url))
            }
        } else {
            if (isGraphEnabled) {
                MyNewsFragmentDirections.actionMyNewsFragmentToIndexGraph(url)
            } else {
                MyNewsFragmentDirections.actionMyNewsFragmentToIndexActivity(url)
            }
        }

    /**
     * The result depends only on isGraphEnabled, urls and index. eventName and eventAction are
     * accepted to fit the renderer shape, and the output is identical to buildSwipeDirections for
     * the same inputs.
     */
    private fun buildMultipleDirections(
        isGraphEnabled: Boolean,
        urls: Array<String>,
        index: Int,
        eventName: String,
        eventAction: String
    ): NavDirections = if (isGraphEnabled) {
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleGraph(urls, index)
    } else {
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleActivity(urls, index)
    }

    private fun buildSwipeDirections(
        isGraphEnabled: Boolean,
        urls: Array<String>,
        index: Int,
        eventName: String,
        eventAction: String
    ): NavDirections = if (isGraphEnabled) {
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleGraph(urls, index)
    } else {
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleActivity(urls, index)
    }

    /**
     * The only builder that ignores isGraphEnabled.
     */
    private fun buildVideoDirections(url: String): NavDirections =
        MyNewsFragmentDirections.actionMyNewsFragmentToVideoWallActivity(url)

    /**
     * In graph mode isExternal is dropped; only the browser route receives it.
     */
    private fun buildWebDirections(
        isGraphEnabled: Boolean,
        isExternal: Boolean,
        url: String
    ): NavDirections = if (isGraphEnabled) {
        MyNewsFragmentDirections.actionMyNewsFragmentToWebviewGraph(url)
    } else {
        MyNewsFragmentDirections.actionMyNewsFragmentToWebBrowser(url, isExternal)
    }
}
