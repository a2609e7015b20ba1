package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * A badge of a type this app does not know; it is dropped when mapped.
 */
@Serializable
@SerialName("UNRECOGNISED_BADGE")
@Keep
data object UnrecognisedBadge : Badge {
    override val brand: Brand
        get() = Brand.DEFAULT
}
