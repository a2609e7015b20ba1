package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link

/**
 * Turns a link with one kind of presentation into directions; null means no navigation.
 */
interface PresentationToDirectionMapper {
    fun map(link: Link, swipeableRubikContents: List<SwipeableContentRubik>?): NavDirections?
}
