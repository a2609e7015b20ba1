/*
 * Collects, through a DSL, one mapper per presentation type, each wrapping a caller-supplied block
 * that turns link data into NavDirections. Every builder method stores its mapper in
 * presentationMap under that presentation's class, so the map is the only state and it starts
 * empty. Code holding the map can look up a Link's presentation class and call that mapper's map
 * to get directions. Calling a method twice replaces the earlier mapper, and a method never called
 * leaves its presentation type with no entry.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipePresentation
import uk.co.quarator.chrysalis.content.dailybriefing.CoverPresentation
import uk.co.quarator.rubik.content.presentation.GalleryPresentation
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import kotlin.reflect.KClass

@DirectionsDSL
class RubikDirectionsBuilder : DirectionsBuilder {

    /**
     * Keys compare by exact class, so a subclass's KClass is a separate key from its parent's.
     */
    internal val presentationMap = mutableMapOf<KClass<out Presentation>, PresentationToDirectionMapper>()

    /**
     * The daily briefing entry is keyed by CoverPresentation, so it is the mapper stored for links
     * with that presentation.
     */
    override fun dailyBriefing(block: (destinationUri: String) -> NavDirections) {
        presentationMap[CoverPresentation::class] = CoverPresentationMapper(block)
    }

    override fun gallery(block: (destinationUri: String) -> NavDirections) {
        presentationMap[GalleryPresentation::class] = GalleryPresentationMapper(block)
    }

    override fun multipleRenderer(block: (itemUris: Array<String>, focusedItemIndex: Int, presentation: String, actionSheetName: String) -> NavDirections) {
        presentationMap[MultipleRendererPresentation::class] = MultiplePresentationMapper(block)
    }

    override fun singleRenderer(block: (destinationUri: String, canShare: Boolean) -> NavDirections) {
        presentationMap[SingleRendererPresentation::class] = SinglePresentationMapper(block)
    }

    /**
     * Shares the four-argument block shape of multipleRenderer but is keyed by SwipePresentation,
     * which SwipePresentationMapper fills from the swipeable item list.
     */
    override fun swipeRenderer(block: (itemUris: Array<String>, focusedItemIndex: Int, presentation: String, actionSheetName: String) -> NavDirections) {
        presentationMap[SwipePresentation::class] = SwipePresentationMapper(block)
    }

    override fun verticalVideo(block: (destinationUri: String, focusedItemIndex: Int) -> NavDirections) {
        presentationMap[VerticalVideoPresentation::class] = VerticalVideoPresentationMapper(block)
    }

    override fun video(block: (destinationUri: String) -> NavDirections) {
        presentationMap[VideoPresentation::class] = VideoPresentationMapper(block)
    }

    /**
     * The block takes isExternal before the URI, unlike the other builders.
     */
    override fun web(block: (isExternal: Boolean, destinationUri: String) -> NavDirections) {
        presentationMap[WebPresentation::class] = WebPresentationMapper(block)
    }
}
