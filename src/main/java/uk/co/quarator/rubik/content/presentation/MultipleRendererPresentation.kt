package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * Several items paged through natively, in the order of rendererLinks.
 */
@Parcelize
data class MultipleRendererPresentation(
    val canShare: Boolean,
    val rendererLinks: List<Link>
) : Presentation
