/*
 * Converts ABL text and lists into content markup entities.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.ContentList
import uk.co.quarator.rubik.abl.model.Text
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.content.MarkupList

/**
 * ABL list items are plain text.
 */
internal fun Text.toEntity() = Markup(text, "PLAIN")

/**
 * Items go through Text.toEntity, so only their text is carried, not their spans.
 */
internal fun ContentList.toEntity() = MarkupList(
    listItems = listItems.map { it.toEntity() },
    ordering = when (ordering) {
        // The when has no else branch, so any new Ordering value needs its own branch here.
        ContentList.Ordering.ORDERED -> MarkupList.Ordering.Ordered
        ContentList.Ordering.UNORDERED -> MarkupList.Ordering.Unordered
    }
)
