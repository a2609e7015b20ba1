/*
 * Models a list content item with Text entries and an ordering; it serializes under the serial
 * name "ContentList" and is a ContentItem.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ContentList")
@Keep
data class ContentList(
    val listItems: List<Text>,
    val ordering: Ordering
): ContentItem {

    @Serializable
    @SerialName("ordering")
    enum class Ordering(val value: String){
        /**
         * Constants serialize by their names, which here match each value string.
         */
        ORDERED("ORDERED"),
        UNORDERED("UNORDERED"),
    }
}
