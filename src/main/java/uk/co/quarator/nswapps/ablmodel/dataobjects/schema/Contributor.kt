package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image

/**
 * A named contributor of a byline; everything but the name is optional.
 */
@Serializable
@SerialName("Contributor")
@Keep
data class Contributor(
    val name: String,
    val role: String? = null,
    val image: Image? = null,
    val socialHandle: Text? = null,
    val location: String? = null,
    val fieldsOfExpertise: List<Expertise>? = null,
)
