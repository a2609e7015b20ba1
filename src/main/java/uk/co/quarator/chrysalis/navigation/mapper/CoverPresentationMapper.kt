/*
 * Maps a cover link to navigation directions by passing its destination uri to the supplied block;
 * the swipeable contents argument is never read.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link

@DirectionsDSL
class CoverPresentationMapper(
    val block: (url: String) -> NavDirections
) : PresentationToDirectionMapper {
    override fun map(link: Link, swipeableRubikContents: List<SwipeableContentRubik>?): NavDirections? {
        return block(link.destination.uri)
    }
}
