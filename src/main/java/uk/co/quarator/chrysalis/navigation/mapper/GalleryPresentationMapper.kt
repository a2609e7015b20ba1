/*
 * Maps a gallery link to directions by handing the destination's gallery item id to the block.
 * Callers must route only gallery presentations here, since any other presentation fails the cast.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.GalleryPresentation

@DirectionsDSL
class GalleryPresentationMapper(
    val block: (itemId: String) -> NavDirections
) : PresentationToDirectionMapper {
    override fun map(link: Link, swipeableRubikContents: List<SwipeableContentRubik>?): NavDirections? {
        return block((link.destination.presentation as GalleryPresentation).itemId)
    }
}
