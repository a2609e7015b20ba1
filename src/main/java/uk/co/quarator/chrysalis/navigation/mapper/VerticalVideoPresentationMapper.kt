/*
 * Maps a vertical video link to directions from its destination URI and the focused index stored
 * on the VerticalVideoPresentation itself; the swipeable list is not consulted.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.VerticalVideoPresentation

@DirectionsDSL
class VerticalVideoPresentationMapper(val block: (destinationUri: String, focusedItemIndex: Int) -> NavDirections): PresentationToDirectionMapper {

    override fun map(
        link: Link,
        swipeableRubikContents: List<SwipeableContentRubik>?
    ): NavDirections {
        // The return type is non-null, so there is no null path here, but a presentation that is
        // not a vertical video makes this cast throw.
        val verticalVideoPresentation = link.destination.presentation as VerticalVideoPresentation
        val destinationUrl = link.destination.uri
        val focusedItemIndex = verticalVideoPresentation.focusedItemIndex

        return block(destinationUrl, focusedItemIndex)
    }
}
