/*
 * Builds a DirectionsMapper for TopStoriesFragment under the same "Discovery" name as
 * DiscoveryNavigationModule, so only one of the two can be installed in a component. Every
 * destination here is an activity or web action with no bottom-nav variant. Only the single,
 * multiple, swipe, video and web entries are configured.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object TopStoriesNavigationModule {

    @Provides
    @Named("Discovery")
    fun providesTopStoriesDestinationMapper(
    ): DirectionsMapper = directions {
        configureDirections(this)
    }


    /**
     * Articles get a one-element URL array; any other content goes to the index activity with the
     * bare URL.
     */
    private fun TopStoriesFragmentDirections.Companion.singleUrlDirections(
        url: String,
        isArticle: Boolean
    ): NavDirections =
        if (isArticle) {
            actionTopStoriesFragmentToArticleActivity(arrayOf(url))
        } else {
            actionTopStoriesFragmentToIndexActivity(url)
        }

    /**
     * The swipe category and action are not forwarded; only urls and index reach the activity.
     */
    private fun TopStoriesFragmentDirections.Companion.multipleArticleDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
            actionTopStoriesFragmentToArticleActivity(urls = urls, index = index)

    /**
     * Identical to multipleArticleDirections, so swipe and multiple requests land on the same
     * article activity.
     */
    private fun TopStoriesFragmentDirections.Companion.swipeArticleDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
            actionTopStoriesFragmentToArticleActivity(urls = urls, index = index)

    private fun TopStoriesFragmentDirections.Companion.videoWallDirections(url: String): NavDirections =
        actionTopStoriesFragmentToVideoWallActivity(url = url)

    /**
     * openInBrowser is passed straight to the web action; there is no in-app webview graph on this
     * path.
     */
    private fun TopStoriesFragmentDirections.Companion.webDirections(
        openInBrowser: Boolean,
        url: String
    ): NavDirections = actionTopStoriesFragmentToWeb(url = url, openInBrowser = openInBrowser)


    /**
     * Adds the directions to the builder
     */
    private fun configureDirections(
        directionsBuilder: DirectionsBuilder
    ) {
        directionsBuilder.apply {
            singleRenderer { url, isArticle -> TopStoriesFragmentDirections.singleUrlDirections(url, isArticle) }

            multipleRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                TopStoriesFragmentDirections.multipleArticleDirections(urls, index, swipeEventCategory, swipeEventAction)
            }

            swipeRenderer { urls, index, swipeEventCategory, swipeEventAction ->
                TopStoriesFragmentDirections.swipeArticleDirections(urls, index, swipeEventCategory, swipeEventAction)
            }

            video { TopStoriesFragmentDirections.videoWallDirections(url = it) }

            // The lambda's first argument is the open-in-browser flag, reordered to match
            // webDirections.
            web { browser, url -> TopStoriesFragmentDirections.webDirections(browser, url) }

        }
    }
}
