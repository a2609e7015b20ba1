/*
 * Presentation variant that holds only a share flag and no renderer links.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discriminator value that selects this variant when decoding.
 */
@SerialName("SINGLE_RENDERER")
@Serializable
@Keep
data class SingleRendererPresentation(
    val canShare: Boolean
) : Presentation
