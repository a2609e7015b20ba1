/*
 * Turns a swipe link into directions that carry the URIs of all swipeable items for its
 * presentation, in list order, plus the focused item's index and two payload values read from that
 * item. A null item list, an out-of-range index, or a focused item that fails the check below each
 * makes map return null.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipePresentation
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

@DirectionsDSL
class SwipePresentationMapper(val block: (itemUris: Array<String>, focusedItemIndex: Int, presentationType: String, actionSheetName: String) -> NavDirections) : PresentationToDirectionMapper {

    override fun map(
        link: Link,
        swipeableRubikContents: List<SwipeableContentRubik>?
    ): NavDirections? {
        val swipePresentation = link.destination.presentation as SwipePresentation
        return swipeableRubikContents.swipeableItemsForPresentation(swipePresentation)?.let {
            val itemUriArray = it.map { swipeableRubikContent ->
                swipeableRubikContent.link.destination.uri
            }.toTypedArray()

            // With three items and index 1, the block gets three URIs and 1; an index such as -1
            // or 3 makes getOrNull yield null.
            val focusedItemIndex = indexOfSwipeItem(it, swipePresentation)
            val focusedItemPresentation = it.getOrNull(focusedItemIndex)?.link?.destination?.presentation

            // Only navigates when the focused item is a shareable single renderer
            focusedItemPresentation
                .takeIf { presentation ->
                    presentation is SingleRendererPresentation && presentation.canShare
                }?.let { _ ->
                    it.getOrNull(focusedItemIndex)?.let { swipeableRubikContent ->
                        val presentationType = swipeableRubikContent.swipeItemPayload("action_type")
                        // Payload keys action_type and action_name become the block's
                        // presentationType and actionSheetName arguments.
                        val actionSheetName = swipeableRubikContent.swipeItemPayload("action_name")
                        block(itemUriArray, focusedItemIndex, presentationType, actionSheetName)
                    }
                }
        }
    }
}
