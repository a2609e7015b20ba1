/*
 * Presentation serialized under WEB, recording its content source as a nested enum.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("WEB")
data class WebPresentation(val contentSource: ContentSource) : Presentation {
    /**
     * The default enum serializer writes constant names, not the value strings.
     */
    enum class ContentSource(val value: String) {
        BBC("BBC"),
        EXTERNAL("EXTERNAL");
    }
}
