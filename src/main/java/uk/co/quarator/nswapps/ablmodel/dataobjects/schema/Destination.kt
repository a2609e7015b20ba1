/*
 * Serializable record of where a destination points: its URL, id, presentation and one of four
 * source formats.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation

@Keep
@Serializable
data class Destination(
    val sourceFormat: SourceFormat,
    val url: String,
    val id: String,
    val presentation: Presentation,
) {

    @SerialName("sourceFormat")
    @Serializable
    enum class SourceFormat(val value: String) {
        /**
         * Serial name and value both repeat each constant's name.
         */
        @SerialName("TREVOR")
        TREVOR("TREVOR"),
        @SerialName("ABL")
        ABL("ABL"),
        @SerialName("HTML")
        HTML("HTML"),
        @SerialName("APP_ACTION")
        APP_ACTION("APP_ACTION");
    }
}
