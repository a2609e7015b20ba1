package uk.co.quarator.chrysalis.search.di

import androidx.navigation.NavDirections
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsBuilder
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.search.ui.SearchFragmentDirections

/**
 * Where a tapped search result or cold-state topic leads. With the persistent bottom navigation
 * the article, index and web screens open inside its graph; otherwise as their own activities.
 */
@Module
object SearchNavigationModule {

    @Provides
    @Named("Search")
    fun provideDirectionMapper(bottomNavContext: BottomNavContext): DirectionsMapper {
        // Read once when the mapper is built.
        val inBottomNav = bottomNavContext.isPersistentBottomNavSupportedInContext()
        return directions { configureDirections(inBottomNav, this) }
    }

    private fun configureDirections(inBottomNav: Boolean, directions: DirectionsBuilder) {
        with(directions) {
            // A single renderer that can be shared is an article; any other is an index page.
            singleRenderer { url, isArticle ->
                if (isArticle) articles(inBottomNav, arrayOf(url), 0) else index(inBottomNav, url)
            }
            multipleRenderer { urls, position, _, _ -> articles(inBottomNav, urls, position) }
            swipeRenderer { urls, position, _, _ -> articles(inBottomNav, urls, position) }
            video { url -> SearchFragmentDirections.actionSearchFragmentToVideoWallActivity(url) }
            web { isExternal, url -> web(inBottomNav, isExternal, url) }
        }
    }

    private fun articles(inBottomNav: Boolean, urls: Array<String>, position: Int): NavDirections =
        if (inBottomNav) SearchFragmentDirections.actionSearchFragmentToArticleGraph(urls, position)
        else SearchFragmentDirections.actionSearchFragmentToArticleActivity(urls, position)

    private fun index(inBottomNav: Boolean, url: String): NavDirections =
        if (inBottomNav) SearchFragmentDirections.actionSearchFragmentToIndexGraph(url)
        else SearchFragmentDirections.actionSearchFragmentToIndexActivity(url)

    /** An external page always goes to the browser screen, which hands it on. */
    private fun web(inBottomNav: Boolean, isExternal: Boolean, url: String): NavDirections =
        if (inBottomNav && !isExternal) SearchFragmentDirections.actionSearchFragmentToWebviewGraph(url)
        else SearchFragmentDirections.actionSearchFragmentToWeb(url, isExternal)
}
