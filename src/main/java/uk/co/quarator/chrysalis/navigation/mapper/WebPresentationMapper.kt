/*
 * Maps a web link to directions from its destination URI and the presentation's isExternal flag,
 * ignoring the swipeable list.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation

@DirectionsDSL
class WebPresentationMapper(val block: (isExternal: Boolean, destinationUri: String) -> NavDirections) : PresentationToDirectionMapper {
    override fun map(
        link: Link,
        swipeableRubikContents: List<SwipeableContentRubik>?
    ): NavDirections {
        // Only a WebPresentation passes this cast; anything else throws ClassCastException before
        // the block runs.
        val webPresentation = link.destination.presentation as WebPresentation
        val destinationUrl = link.destination.uri
        // The presentation's isExternal fills the block's isExternal argument, which comes before
        // the url.
        return block(webPresentation.isExternal, destinationUrl)
    }
}
