/*
 * Presentation variant that carries a share flag plus a list of renderer links.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * Type discriminator value that marks this variant in serialized data.
 */
@SerialName("MULTIPLE_RENDERER")
@Serializable
@Keep
data class MultipleRendererPresentation(
    val canShare: Boolean,
    val rendererLinks: List<Link>
) : Presentation
