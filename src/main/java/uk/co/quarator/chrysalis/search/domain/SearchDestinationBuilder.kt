/*
 * Declares a builder that produces a Destination from a content id, a preview flag, a URL path and
 * a presentation.
 */
package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.Presentation

interface SearchDestinationBuilder {
    fun build(
        contentId: String,
        isPreview: Boolean,
        urlPath: String,
        presentation: Presentation
    ): Destination
}
