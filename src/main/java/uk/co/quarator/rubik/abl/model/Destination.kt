/*
 * A navigation target giving a URL, an id, a presentation and the format of its source.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Destination(
    val sourceFormat: SourceFormat,
    val url: String,
    val id: String,
    val presentation: Presentation
) {
    /**
     * There are three source formats, and each value string matches its constant's name.
     */
    enum class SourceFormat(val value: String) {
        TREVOR("TREVOR"),

        ABL("ABL"),

        HTML("HTML");
    }
}
