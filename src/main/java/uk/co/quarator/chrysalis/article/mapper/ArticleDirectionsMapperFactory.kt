/*
 * Builds a DirectionsMapper that turns each kind of navigation request into an
 * ArticleFragmentDirections action. The request kinds are a single article, a list, a swipe, a
 * video, a web link and a gallery. The single, multiple and swipe renderers choose between staying
 * inside the article fragment graph and launching a separate activity, based on BottomNavContext.
 * The two private getters read BottomNavContext again on every access, so each renderer run sees
 * the context's current values. sourceId is used only by the gallery action.
 */
package uk.co.quarator.chrysalis.article.mapper

import javax.inject.Inject
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToArticleActivity
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToArticleFragment
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToGalleryActivity
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToIndexActivity
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToIndexGraph
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToVideoWallActivity
import uk.co.quarator.chrysalis.article.ui.ArticleFragmentDirections.Companion.actionArticleFragmentToWeb
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext.Origin
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext.Origin.APP_BASED
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions

class ArticleDirectionsMapperFactory @Inject constructor(
    private val bottomNavContext: BottomNavContext
) {

    fun create(
        sourceId: String
    ): DirectionsMapper = directions {

        // Thank-you pages open as an article: one-element array, bottom nav supported gives
        // ArticleFragment, otherwise ArticleActivity.
        singleRenderer { id, isThankyou ->
            when {
                isThankyou -> {
                    if (isBottomNavSupported) {
                        actionArticleFragmentToArticleFragment(arrayOf(id))
                    } else {
                        actionArticleFragmentToArticleActivity(arrayOf(id))
                    }
                }
                else -> {
                    // Both conditions must hold for the in-graph index. For example, bottom nav
                    // supported but an origin other than APP_BASED still opens IndexActivity.
                    if (isBottomNavSupported && origin == APP_BASED) {
                        actionArticleFragmentToIndexGraph(id)
                    } else {
                        actionArticleFragmentToIndexActivity(id)
                    }
                }
            }
        }

        // The fragment path forwards the swipe event category and action, while the activity path
        // passes only the ids and the focused index, so those event values are dropped there.
        multipleRenderer { articleIds, index, swipeEventCategory, swipeEventAction ->
            if (isBottomNavSupported) {
                actionArticleFragmentToArticleFragment(
                    contentIds = articleIds,
                    swipeEventCategory = swipeEventCategory,
                    swipeEventAction = swipeEventAction,
                    focusedIndex = index
                )
            } else {
                actionArticleFragmentToArticleActivity(articleIds, index)
            }
        }

        // Same mapping as multipleRenderer, kept separate because the DSL registers swipe requests
        // on their own.
        swipeRenderer { articleIds, index, swipeEventCategory, swipeEventAction ->
            if (isBottomNavSupported) {
                actionArticleFragmentToArticleFragment(
                    contentIds = articleIds,
                    swipeEventCategory = swipeEventCategory,
                    swipeEventAction = swipeEventAction,
                    focusedIndex = index
                )
            } else {
                actionArticleFragmentToArticleActivity(articleIds, index)
            }
        }

        video { vpId ->
            actionArticleFragmentToVideoWallActivity(vpId)
        }

        // The DSL supplies (isExternal, url) but the action takes (url, isExternal), hence the
        // swapped order.
        web { isExternal, url ->
            actionArticleFragmentToWeb(url, isExternal)
        }


        // The gallery action pairs the sourceId given to create with the item id from the request.
        gallery { id ->
            actionArticleFragmentToGalleryActivity(sourceId, id)
        }
    }

    private val origin: Origin
        get() = bottomNavContext.origin
    /**
     * True when BottomNavContext reports that a persistent bottom nav is supported; this picks the
     * fragment destinations over the activities above.
     */
    private val isBottomNavSupported: Boolean
        get() = bottomNavContext.isPersistentBottomNavSupportedInContext()
}
