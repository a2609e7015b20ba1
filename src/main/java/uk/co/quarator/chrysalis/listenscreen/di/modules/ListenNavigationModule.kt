/*
 * Supplies the DirectionsMapper qualified "Listen", which turns navigation requests raised on the
 * listen screen into ListenFragmentDirections actions. The provider opens a directions block and
 * hands its builder to registerListenRenderers. That method registers one lambda for each request
 * kind: single, multiple, swipe and web. Each lambda passes its arguments to a private builder
 * that picks the action. Single requests choose between article and index screens, multiple and
 * swipe requests both open the article activity at a start position, and web requests go to the
 * web destination.
 */
package uk.co.quarator.chrysalis.listenscreen.di.modules

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.listenscreen.ListenFragmentDirections
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

@Module
object ListenNavigationModule {
    @Provides
    @Named("Listen")
    fun providesDiscoveryDestinationMapper(): DirectionsMapper {
        return directions {
            registerListenRenderers(this)
        }
    }

    /**
     * Called with the builder that the directions block receives, so every renderer call inside
     * with() lands on that builder and not on this module.
     */
    private fun registerListenRenderers(directionsBuilder: DirectionsBuilder) {
        with(directionsBuilder) {
            singleRenderer { url, isArticle ->
                buildSingleDirections(url, isArticle)
            }

            multipleRenderer { urls, startPosition, eventName, eventAction ->
                buildMultipleDirections(urls, startPosition, eventName, eventAction)
            }

            swipeRenderer { urls, startPosition, eventName, eventAction ->
                buildSwipeDirections(urls, startPosition, eventName, eventAction)
            }

            // The web lambda yields (isExternal, url), but the action takes (url, isExternal). Keep
            // the swap when editing.
            web { isExternal, url ->
                buildWebDirections(isExternal, url)
            }
        }
    }

    /**
     * The article action takes an array of URLs, so a single article URL is wrapped in a
     * one-element array. For example, "a" with isArticle true becomes arrayOf("a"), while
     * isArticle false passes "a" on its own to the index action.
     */
    private fun buildSingleDirections(url: String, isArticle: Boolean): NavDirections =
        if (isArticle) {
            ListenFragmentDirections.actionListenFragmentToArticleActivity(arrayOf(url))
        } else {
            ListenFragmentDirections.actionListenFragmentToIndexActivity(url)
        }

    /**
     * eventName and eventAction exist only to fit the renderer's four-argument shape and are not
     * passed on. The result matches buildSwipeDirections for the same urls and startPosition.
     */
    private fun buildMultipleDirections(
        urls: Array<String>,
        startPosition: Int,
        @Suppress("UNUSED_PARAMETER") eventName: String,
        @Suppress("UNUSED_PARAMETER") eventAction: String
    ): NavDirections {
        return ListenFragmentDirections.actionListenFragmentToArticleActivity(urls, startPosition)
    }

    private fun buildSwipeDirections(
        urls: Array<String>,
        startPosition: Int,
        @Suppress("UNUSED_PARAMETER") eventName: String,
        @Suppress("UNUSED_PARAMETER") eventAction: String
    ): NavDirections {
        return ListenFragmentDirections.actionListenFragmentToArticleActivity(urls, startPosition)
    }

    private fun buildWebDirections(isExternal: Boolean, url: String): NavDirections =
        ListenFragmentDirections.actionListenFragmentToWeb(url, isExternal)
}
