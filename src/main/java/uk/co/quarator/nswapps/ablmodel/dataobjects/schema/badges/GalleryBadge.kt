package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Marks a gallery, with its text (e.g. the picture count).
 */
@Serializable
@SerialName("GALLERY")
@Keep
data class GalleryBadge(
    val text: String,
    override val brand: Brand = Brand.DEFAULT,
) : Badge
