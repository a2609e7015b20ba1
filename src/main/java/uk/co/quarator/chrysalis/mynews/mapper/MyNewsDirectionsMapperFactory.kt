/*
 * Builds the navigation DirectionsMapper for the My News screen, with destinations for single
 * links, multi-item swipe lists, video and web. create() hands four private functions, as
 * references, to the directions builder, which calls them when a link is mapped. Article and index
 * routes take a nav-graph action when BottomNavContext reports persistent bottom navigation
 * support, and an activity action otherwise. Support is read on every call, not fixed at creation.
 */
package uk.co.quarator.chrysalis.mynews.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import javax.inject.Inject

class MyNewsDirectionsMapperFactory @Inject constructor(
    private val bottomNavContext: BottomNavContext
) {

    /**
     * When newOpen is true, the url opens as a one-element article array; when it is false, it
     * goes to the index destination as a plain string.
     */
    private fun singleUrlDirections(url: String, newOpen: Boolean): NavDirections =
        if (newOpen) {
            if (isPersistentBottomNavSupported())
                MyNewsFragmentDirections.actionMyNewsFragmentToArticleGraph(arrayOf(url))
            else
                MyNewsFragmentDirections.actionMyNewsFragmentToArticleActivity(arrayOf(url))
        } else {
            if (isPersistentBottomNavSupported())
                MyNewsFragmentDirections.actionMyNewsFragmentToIndexGraph(url)
            else
                MyNewsFragmentDirections.actionMyNewsFragmentToIndexActivity(url)
        }

    /**
     * The whole url array goes along with userTappedItem, so the article view can open on the
     * tapped entry.
     */
    private fun multipleUrlDirections(
        urls: Array<String>,
        userTappedItem: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections = if (isPersistentBottomNavSupported())
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleGraph(urls, userTappedItem)
    else
        MyNewsFragmentDirections.actionMyNewsFragmentToArticleActivity(
            urls,
            userTappedItem
        )

    private fun videoDirections(url: String): NavDirections =
        MyNewsFragmentDirections.actionMyNewsFragmentToVideoWallActivity(url)

    /**
     * The arguments are swapped when forwarded, because the action takes url first.
     */
    private fun webDirections(newOpen: Boolean, url: String): NavDirections =
        MyNewsFragmentDirections.actionMyNewsFragmentToWebBrowser(url, newOpen)

    private fun isPersistentBottomNavSupported(): Boolean =
        bottomNavContext.isPersistentBottomNavSupportedInContext()

    /**
     * Because only references are registered, the bottom-nav check inside them runs when the
     * mapper invokes them, not here.
     */
    fun create(): DirectionsMapper {
        return directions {
            singleRenderer(::singleUrlDirections)
            multipleRenderer(::multipleUrlDirections)
            video(::videoDirections)
            web(::webDirections)
        }
    }
}
