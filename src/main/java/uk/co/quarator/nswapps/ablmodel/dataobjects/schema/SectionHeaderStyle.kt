/*
 * Section header sizes, decoded from JSON by their exact constant names.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class SectionHeaderStyle {
    SMALL,
    REGULAR
}
