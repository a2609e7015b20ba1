/*
 * A content item holding text entries that are marked as either ordered or unordered.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ContentList(val listItems: List<Text>, val ordering: Ordering) : ContentItem {
    /**
     * Each constant's value string equals its own name.
     */
    enum class Ordering(val value: String) {
        ORDERED("ORDERED"),

        UNORDERED("UNORDERED");
    }
}
