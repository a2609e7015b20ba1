/*
 * Two header styles: kotlinx.serialization encodes them by constant name, and value repeats that
 * same string.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("style")
enum class SectionHeaderStyle(val value: String) {

    SMALL("SMALL"),
    REGULAR("REGULAR")
}
