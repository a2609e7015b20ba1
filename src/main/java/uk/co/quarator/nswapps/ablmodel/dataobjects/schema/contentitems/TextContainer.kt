/*
 * Serializable content item pairing a Text with a container type that marks its role, such as
 * body, heading or introduction.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

@SerialName("textContainer")
@Serializable
@Keep
data class TextContainer(
    val containerType: ContainerType = ContainerType.Other,
    val text: Text
) : ContentItem {
    /**
     * Values are encoded by their lowercase serial names, so "crosshead" decodes to Crosshead; a
     * missing containerType falls back to Other.
     */
    @Serializable
    enum class ContainerType {
        @SerialName("body") Body,
        @SerialName("introduction") Introduction,
        @SerialName("crosshead") Crosshead,
        @SerialName("heading") Heading,
        @SerialName("subheading") Subheading,
        @SerialName("other") Other
    }
}
