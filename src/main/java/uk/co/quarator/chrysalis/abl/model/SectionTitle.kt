/*
 * Content item that heads a related section; it is serialized polymorphically under the name
 * SectionTitle.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("SectionTitle")
data class SectionTitle(val section: Section) : ContentItem {

    /**
     * Serialization writes the constant names, and value holds a separate string.
     */
    enum class Section(val value: String) {
        STORY("RELATED_STORY"),
        TOPIC("RELATED_TOPIC")
    }
}
