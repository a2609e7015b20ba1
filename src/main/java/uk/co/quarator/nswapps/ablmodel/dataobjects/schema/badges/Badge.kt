package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * A badge shown on a promo, told apart by "type"; an unknown type decodes as UnrecognisedBadge.
 */
@Serializable
@Keep
sealed interface Badge {
    val brand: Brand
}
