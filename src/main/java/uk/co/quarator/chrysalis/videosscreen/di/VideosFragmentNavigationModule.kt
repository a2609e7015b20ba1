/*
 * Supplies the DirectionsMapper named "Videos", whose routes all start from the videos fragment.
 * configureDirections registers four route builders on a DirectionsBuilder, and the provider
 * passes it to directions to build the mapper. The multiple and swipe builders produce the same
 * route: the article activity opened with the URL list and position. Both ignore the swipe event
 * category and action.
 */
package uk.co.quarator.chrysalis.videosscreen.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.videosscreen.VideosFragmentDirections

@Module
object VideosFragmentNavigationModule {

    private fun configureDirections(directionsBuilder: DirectionsBuilder) {
        with(directionsBuilder) {
            singleRenderer(::articleOrIndexDirections)
            multipleRenderer(::multipleArticlesDirections)
            swipeRenderer(::swipeArticlesDirections)
            web(::webDirections)
        }
    }

    private fun articleOrIndexDirections(url: String, shouldAutoPlay: Boolean): NavDirections {
        // A single URL opens as a one-element article list when autoplay is requested; otherwise
        // it opens the index activity with that URL.
        return if (shouldAutoPlay) {
            VideosFragmentDirections.actionVideosFragmentToArticleActivity(arrayOf(url))
        } else {
            VideosFragmentDirections.actionVideosFragmentToIndexActivity(url)
        }
    }

    private fun multipleArticlesDirections(
        urls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections {
        return VideosFragmentDirections.actionVideosFragmentToArticleActivity(urls, position)
    }

    private fun swipeArticlesDirections(
        urls: Array<String>,
        position: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections {
        return VideosFragmentDirections.actionVideosFragmentToArticleActivity(urls, position)
    }

    private fun webDirections(isAppLink: Boolean, url: String): NavDirections {
        // The builder receives isAppLink first, but the action takes the URL first, so the two
        // arguments are swapped here.
        return VideosFragmentDirections.actionVideosFragmentToWeb(url, isAppLink)
    }

    @Provides
    @Named("Videos")
    fun providesVideosFragmentDestinationMapper(): DirectionsMapper {
        return directions(::configureDirections)
    }
}
