/*
 * Turns one ABL Destination into deferred navigation: the caller invokes the builder methods it
 * supports, and each one checks whether the destination's presentation is its own type and, if so,
 * stores a NavDirectionsProvider whose lambda later calls the caller's block with values drawn
 * from the destination. Nothing is built when the methods run, and navDirectionsProvider stays
 * null if no called method matches. The swipe path also needs swipeableContents to find the
 * sibling items. Tracking labels come from the first tracker payload and fall back to empty
 * strings.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.mapping.isExternal
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeableContent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation

@DirectionsDSL
class ABLDirectionsBuilder(
    private val destination: Destination,
    private val swipeableContents: List<ResponseExtra>? = null
) : DirectionsBuilder {

    /**
     * Set by the builder methods below and read by the caller after the DSL block has run. A
     * stored provider can still yield null in the share-gated multiple and swipe renderer cases.
     */
    var navDirectionsProvider: NavDirectionsProvider? = null

    override fun multipleRenderer(block: (Array<String>, Int, String, String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is MultipleRendererPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                val url = destination.url

                // Only links with at least one destination add a URL, so indices refer to this
                // filtered array rather than to rendererLinks.
                val arrayOfUrls = presentation.rendererLinks
                    .mapNotNull { it.destinations.firstOrNull()?.url }
                    .toTypedArray()

                // Example: URLs [a, b, c] with destination url b give 1. An unmatched url gives
                // -1, which is coerced to 0 so the first renderer is highlighted.
                val highlightedRendererIndex = arrayOfUrls.indexOfFirst { url == it }
                    .coerceAtLeast(0)

                // When sharing is off, the provider yields no directions at all rather than
                // directions without share.
                if (presentation.canShare) {
                    block(
                        arrayOfUrls,
                        highlightedRendererIndex,
                        rendererLinkPayload(presentation.rendererLinks, "action_type"),
                        rendererLinkPayload(presentation.rendererLinks, "action_name")
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun dailyBriefing(block: (url: String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is CoverPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                block(destination.url)
            }
        }
    }

    override fun gallery(block: (initialItemId: String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is GalleryPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                block(presentation.itemId)
            }
        }
    }

    override fun swipeRenderer(block: (Array<String>, Int, String, String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is SwipePresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                // Null when swipeableContents is null or when no content carries the
                // presentation's extras id.
                val swipeItems = swipeItemsForPresentation(presentation)
                // A null item list gives 0. An id that matches no item gives -1, which makes
                // currentItem null below and so makes the provider yield null.
                val index = indexOfSwipeItem(swipeItems, presentation)
                val arrayOfUrls = swipeItems?.map { swipeableItem ->
                    swipeableItem.link.destinations.first()?.url
                }
                val currentItem = swipeItems?.getOrNull(index)
                // Sharing is decided by the current item's own first destination, read as a single
                // renderer presentation, and not by the swipe presentation itself.
                val shouldShare = currentItem?.let { swipeItem ->
                    val presentation = swipeItem.link.destinations.first()?.presentation
                        as SingleRendererPresentation
                    presentation.canShare
                } ?: false
                if (shouldShare) {
                    // Null URLs are dropped here after index was computed against the full item
                    // list, so index counts unfiltered items.
                    block(
                        arrayOfUrls?.filterNotNull()?.toTypedArray() ?: emptyArray(),
                        index,
                        swipeItemPayload(currentItem, "action_type"),
                        swipeItemPayload(currentItem, "action_name")
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun singleRenderer(block: (url: String, shouldShowArticleShare: Boolean) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is SingleRendererPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                block(destination.url, presentation.canShare)
            }
        }
    }

    override fun verticalVideo(block: (url: String, focusedItemIndex: Int) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is VerticalVideoPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                block(destination.url, presentation.focusedItemIndex)
            }
        }
    }

    override fun video(block: (url: String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is VideoPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                block(destination.url)
            }
        }
    }

    override fun web(block: (shouldOpenInExternalBrowser: Boolean, url: String) -> NavDirections) {
        val presentation: Presentation = destination.presentation
        if (presentation is WebPresentation) {
            navDirectionsProvider = NavDirectionsProvider {
                // Whether to open outside the app comes from the content source through
                // isExternal, evaluated each time the provider runs.
                val shouldOpenInExternalBrowser = presentation.contentSource.isExternal()
                block(shouldOpenInExternalBrowser, destination.url)
            }
        }
    }

    private fun indexOfSwipeItem(
        swipeableItems: List<SwipeItem>?,
        presentation: SwipePresentation
    ) =
        swipeableItems
            ?.indexOfFirst { it.swipeItemId == presentation.swipeItemId }
            ?: 0

    /**
     * Only the first renderer link's first tracker is consulted. A missing link, tracker, payload
     * or key yields an empty string.
     */
    private fun rendererLinkPayload(rendererLinks: List<Link>, label: String): String =
        rendererLinks.firstOrNull()?.let { link ->
            link.trackers.firstOrNull()?.payload?.get(label) ?: ""
        } ?: ""

    /**
     * Follows the same fallback rules as rendererLinkPayload but reads the item's first tracked
     * event. A null item yields an empty string.
     */
    private fun swipeItemPayload(swipeableItem: SwipeItem?, label: String): String =
        swipeableItem?.trackedEvents?.firstOrNull()?.let { trackedEvent ->
            trackedEvent.trackers.firstOrNull()?.payload?.get(label) ?: ""
        } ?: ""

    private fun swipeItemsForPresentation(presentation: SwipePresentation) =
        swipeableContents?.map {
            // Every extra is expected to be SwipeableContent. Any other kind throws during
            // mapping, before the extras id search runs.
            when (it) {
                is SwipeableContent -> it
                else -> throw NoWhenBranchMatchedException()
            }
        }?.find { it.extrasId == presentation.extrasId }?.items
}
