/*
 * Gallery badge holding display text and a brand, tagged GALLERY when serialized polymorphically.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("GALLERY")
@Serializable
@Keep
data class GalleryBadge(val text: String, override val brand: Brand) : Badge
