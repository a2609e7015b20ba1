/*
 * Two Section constants map to different wire values: STORY is RELATED_STORY and TOPIC is
 * RELATED_TOPIC.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class SectionTitle(val section: Section) : ContentItem {
    enum class Section(val value: String) {
        STORY("RELATED_STORY"),
        TOPIC("RELATED_TOPIC");
    }
}
