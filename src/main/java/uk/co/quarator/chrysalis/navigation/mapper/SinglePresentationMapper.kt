/*
 * Maps a link whose presentation is a single renderer to directions built from the destination URI
 * and the presentation's canShare flag; the swipeable list is ignored.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

@DirectionsDSL
class SinglePresentationMapper(val block: (destinationUri: String, canShare: Boolean) -> NavDirections) : PresentationToDirectionMapper {

    override fun map(
        link: Link,
        swipeableRubikContents: List<SwipeableContentRubik>?
    ): NavDirections? {
        // A presentation of any other type makes this cast throw ClassCastException.
        val singlePresentation = link.destination.presentation as SingleRendererPresentation
        val destinationUrl = link.destination.uri
        return block(destinationUrl, singlePresentation.canShare)
    }
}
