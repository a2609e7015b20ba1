package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A list whose items are blocks of rich text, numbered or bulleted by [ordering].
 */
@Parcelize
data class MarkupList(
    val listItems: List<Markup>,
    val ordering: Ordering
) : Content {
    enum class Ordering { Ordered, Unordered }
}
