/*
 * A Presentation with a share flag and a list of renderer links.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class MultipleRendererPresentation(
    val canShare: Boolean,
    val rendererLinks: List<Link>
) : Presentation
