/*
 * Supplies the SearchDestinationBuilder that the search response mapper uses, where every
 * destination is the URL path prefixed with CPS_PREFIX, paired with the given presentation.
 */
package bbc.mobile.news.v3.ui.search

import uk.co.quarator.chrysalis.search.domain.SearchDestinationBuilder
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.Presentation

internal val destinationBuilder: SearchDestinationBuilder = object : SearchDestinationBuilder {
    override fun build(contentId: String, isPreview: Boolean, urlPath: String, presentation: Presentation): Destination =
        buildDestination(contentId, isPreview, urlPath, presentation)
}

/**
 * Content id and preview flag are ignored, so for example urlPath "/news/123" becomes
 * "/cps/news/123" whatever they are.
 */
private fun buildDestination(
        ignoredString: String, ignoredFlag: Boolean, urlPath: String, presentation: Presentation
): Destination = Destination(CPS_PREFIX + urlPath, presentation)

const val CPS_PREFIX = "/cps"
