/*
 * Content item naming which related section follows, a story or a topic.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("SectionTitle")
@Serializable
@Keep
data class SectionTitle(val section: Section) : ContentItem {

    enum class Section(val value: String) {
        /**
         * Kotlinx serialization writes these by constant name, such as STORY, not by value.
         */
        STORY("RELATED_STORY"), TOPIC("RELATED_TOPIC")
    }
}
