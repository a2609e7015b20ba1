/*
 * Maps a multiple-renderer link to directions that carry every renderer's destination uri, the
 * index of the one matching this link's own uri, and two tracking labels from the first renderer
 * link. It returns null when the presentation disallows sharing.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation

@DirectionsDSL
class MultiplePresentationMapper(
    val block: (
        Array<String>,
        Int,
        String,
        String
    ) -> NavDirections
) : PresentationToDirectionMapper {
    override fun map(link: Link, swipeableRubikContents: List<SwipeableContentRubik>?): NavDirections? {
        val presentation = link.destination.presentation as MultipleRendererPresentation
        val url = link.destination.uri
        val rendererLinks = presentation.rendererLinks
            .map { it.destination.uri }
            .toTypedArray()

        // Example: renderer uris [a, b] with link uri b give 1, and no match gives -1, coerced to
        // 0. Every renderer link adds an entry here, so the index lines up with rendererLinks.
        val highlightedRendererIndex = rendererLinks.indexOfFirst { url == it }
            .coerceAtLeast(0)

        return if (presentation.canShare) {
            block(
                rendererLinks,
                highlightedRendererIndex,
                (presentation.rendererLinks).rendererLinkPayload("action_type"),
                (presentation.rendererLinks).rendererLinkPayload("action_name")
            )
        } else {
            null
        }
    }
}
