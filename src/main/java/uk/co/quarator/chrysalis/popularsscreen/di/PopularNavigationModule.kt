/*
 * Supplies Dagger with a DirectionsMapper qualified as "Popular" that turns navigation requests
 * into actions leaving PopularFragment. The directions DSL hands its DirectionsBuilder to
 * registerRenderers, which registers four lambdas: single renderer, multiple renderer, swipe
 * renderer and web. Each lambda delegates to a private helper that returns the matching generated
 * PopularFragmentDirections action. Multiple and swipe requests both open the article activity
 * with the url array and index.
 */
package uk.co.quarator.chrysalis.popularsscreen.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.popularsscreen.PopularFragmentDirections

@Module
object PopularNavigationModule {

    /**
     * Runs as the body of the directions block, so every renderer is registered on the builder
     * before the mapper is returned.
     */
    private fun registerRenderers(directionsBuilder: DirectionsBuilder) {
        directionsBuilder.singleRenderer { url, isArticle ->
            singleRendererDirections(url, isArticle)
        }
        directionsBuilder.multipleRenderer { urls, index, swipeEventCategory, swipeEventAction ->
            multipleRendererDirections(urls, index, swipeEventCategory, swipeEventAction)
        }
        directionsBuilder.swipeRenderer { urls, index, swipeEventCategory, swipeEventAction ->
            swipeRendererDirections(urls, index, swipeEventCategory, swipeEventAction)
        }
        directionsBuilder.web { openExternally, url ->
            webDirections(openExternally, url)
        }
    }

    @Provides
    @Named("Popular")
    fun providesPopularDestinationMapper(): DirectionsMapper = directions { registerRenderers(this) }

    /**
     * An article url is wrapped in a one-element array so it uses the same article action as the
     * multi-url cases. Any other url opens the index activity with the bare string.
     */
    private fun singleRendererDirections(url: String, isArticle: Boolean): NavDirections =
        if (isArticle) {
            PopularFragmentDirections.actionPopularFragmentToArticleActivity(arrayOf(url))
        } else {
            PopularFragmentDirections.actionPopularFragmentToIndexActivity(url)
        }

    private fun multipleRendererDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        PopularFragmentDirections.actionPopularFragmentToArticleActivity(urls, index)

    private fun swipeRendererDirections(
        urls: Array<String>,
        index: Int,
        swipeEventCategory: String,
        swipeEventAction: String
    ): NavDirections =
        PopularFragmentDirections.actionPopularFragmentToArticleActivity(urls, index)

    /**
     * The generated action takes url first and the flag second, which is the reverse of the web
     * lambda's order.
     */
    private fun webDirections(openExternally: Boolean, url: String): NavDirections =
        PopularFragmentDirections.actionPopularFragmentToWeb(url, openExternally)
}
