/*
 * Models styled runs of text as a closed set of cases, each covering an IntRange of character
 * positions; only InlineLink also carries the click event to dispatch.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import kotlin.ranges.IntRange

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class SpanViewModel(open val range: IntRange) {

    data class Bold(
        override val range: IntRange
    ) : SpanViewModel(range)

    data class Italic(
        override val range: IntRange
    ) : SpanViewModel(range)

    data class Intro(
        override val range: IntRange
    ) : SpanViewModel(range)

    data class Crosshead(
        override val range: IntRange
    ) : SpanViewModel(range)

    data class InlineLink(
        override val range: IntRange,
        val intent: PluginItemEvent.ItemClickEvent
    ) : SpanViewModel(range)

    data class Plain(
        override val range: IntRange
    ) : SpanViewModel(range)
}
