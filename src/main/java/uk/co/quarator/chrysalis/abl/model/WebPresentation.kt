/*
 * Models a web Presentation by the source of its content, serialized as the Presentation subtype
 * named WEB; @Keep stops code shrinking from removing it.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("WEB")
@Serializable
@Keep
data class WebPresentation constructor(
    val contentSource: ContentSource,
) : Presentation {
    @Suppress("EnumEntryName")
    enum class ContentSource(val value: String) {
        BBC("BBC"),

        EXTERNAL("EXTERNAL"),
    }
}
