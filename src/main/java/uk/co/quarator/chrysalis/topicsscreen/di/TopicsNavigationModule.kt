/*
 * Dagger module that provides a DirectionsMapper under the name "Topics". It builds the mapper by
 * registering four callbacks on a DirectionsBuilder. Each callback turns link data into a
 * navigation action from the topics fragment. Single links go to the article or index destination.
 * Lists of URLs go to the article destination at a given position, and web links go to the web
 * destination.
 */
package uk.co.quarator.chrysalis.topicsscreen.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragmentDirections

@Module
object TopicsNavigationModule {

    private fun configureDirections(directions: DirectionsBuilder) {
        with(directions) {
            singleRenderer { url, isArticle -> singleUrlDirections(url, isArticle) }
            multipleRenderer { urls, position, swipeEventCategory, swipeEventAction ->
                multipleUrlsDirections(urls, position, swipeEventCategory, swipeEventAction)
            }
            swipeRenderer { urls, position, swipeEventCategory, swipeEventAction ->
                swipeUrlsDirections(urls, position, swipeEventCategory, swipeEventAction)
            }
            web { isExternal, url -> webDirections(isExternal, url) }
        }
    }

    /**
     * An article gets its URL wrapped as a one-element array, because the article action takes an
     * array of URLs. Any other link opens the index destination with the bare URL.
     */
    private fun singleUrlDirections(url: String, isArticle: Boolean): NavDirections =
        if (isArticle) TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(arrayOf(url))
        else TopicsFragmentDirections.actionTopicsFragmentToIndexActivity(url)

    private fun multipleUrlsDirections(
        allUrls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(allUrls, position)

    /**
     * Builds the same action as multipleUrlsDirections, so swipe and multiple links both open the
     * article destination at the given position.
     */
    private fun swipeUrlsDirections(
        allUrls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        TopicsFragmentDirections.actionTopicsFragmentToArticleActivity(allUrls, position)

    /**
     * The renderer passes (isExternal, url), but the action takes url first, so the order is
     * swapped here.
     */
    private fun webDirections(isExternal: Boolean, url: String): NavDirections =
        TopicsFragmentDirections.actionTopicsFragmentToWeb(url, isExternal)

    @Named("Topics")
    @Provides
    fun providesTopicsDestinationMapper(): DirectionsMapper =
        directions { configureDirections(this) }
}
