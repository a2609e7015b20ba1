/*
 * Maps any link to directions from its destination URI alone; it reads neither the presentation
 * nor the swipeable list, so no cast can fail.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link

@DirectionsDSL
class VideoPresentationMapper(val block: (destinationUri: String) -> NavDirections): PresentationToDirectionMapper {
    override fun map(
        link: Link,
        swipeableRubikContents: List<SwipeableContentRubik>?
    ): NavDirections {
        val destinationUrl = link.destination.uri
        return block(destinationUrl)
    }
}
