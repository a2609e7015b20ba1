/*
 * Presentation variant that carries a share flag and a list of renderer links.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name marks this variant when a Presentation is encoded or decoded.
 */
@SerialName("MULTIPLE_RENDERER")
@Serializable
@Keep
data class MultipleRendererPresentation(val canShare: Boolean, val rendererLinks: List<Link>) : Presentation
