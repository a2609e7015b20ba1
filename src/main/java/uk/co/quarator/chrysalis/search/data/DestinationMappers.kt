/*
 * Wraps a url in a Destination whose WebPresentation has isExternal set to false; buildLink uses
 * it for non-article results.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.WebPresentation

internal object DestinationMappers {
    fun createHtmlDestination(url: String) =
        Destination(
            url,
            WebPresentation(
                isExternal = false,
            )
        )
}
