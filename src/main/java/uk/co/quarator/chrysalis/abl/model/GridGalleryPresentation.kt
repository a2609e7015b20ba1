/*
 * Stateless grid gallery presentation; as an object, it serializes only its
 * GridGalleryPresentation type tag.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GridGalleryPresentation")
@Keep
object GridGalleryPresentation : Presentation
