/*
 * Gallery presentation pointing at one item by id, tagged GALLERY when serialized polymorphically.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("GALLERY")
@Serializable
@Keep
data class GalleryPresentation(val itemId: String) : Presentation
