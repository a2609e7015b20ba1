/*
 * Serializable destination record holding a URL, an id, the format of its source and how it should
 * be presented.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Destination(
    val sourceFormat: SourceFormat,
    val url: String,
    val id: String,
    @Polymorphic
    val presentation: Presentation,
) {
    @SerialName(value = "sourceFormat")
    @Serializable
    enum class SourceFormat(val value: String) {
        TREVOR("TREVOR"),

        ABL("ABL"),

        HTML("HTML"),

        APP_ACTION("APP_ACTION"),
    }
}
