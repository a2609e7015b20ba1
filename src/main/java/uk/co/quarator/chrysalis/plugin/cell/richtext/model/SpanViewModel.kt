/*
 * Sealed set of span kinds, each tying a character range of rich text to one style or to a link.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.model

import kotlin.ranges.IntRange

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

sealed class SpanViewModel {
    data class Plain(val range: IntRange) : SpanViewModel()
    data class Intro(val range: IntRange) : SpanViewModel()
    data class Bold(val range: IntRange) : SpanViewModel()
    data class Italic(val range: IntRange) : SpanViewModel()
    data class Crosshead(val range: IntRange) : SpanViewModel()
    /**
     * The only kind carrying more than a range: the click event bound to the linked text.
     */
    data class InlineLink(val range: IntRange, val intent: PluginItemEvent.ItemClickEvent) : SpanViewModel()
}
