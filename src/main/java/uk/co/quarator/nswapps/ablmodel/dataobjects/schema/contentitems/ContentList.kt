/*
 * Models a serializable list content item: a sequence of Text entries plus an Ordering flag,
 * serialized under the name "ContentList".
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text

@Keep
@Serializable
@SerialName("ContentList")
data class ContentList(
    val listItems: List<Text>,
    val ordering: Ordering
) : ContentItem {

    @Serializable
    @SerialName("ordering")
    enum class Ordering(val value: String) {
        ORDERED("ORDERED"),
        UNORDERED("UNORDERED")
    }
}
