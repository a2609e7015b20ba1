/*
 * Converts Text content into a RichTextViewModel, turning each span range into the matching
 * SpanViewModel in the same order and keeping the text unchanged; link ranges also carry the click
 * event they fire.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.model

import uk.co.quarator.chrysalis.content.span.BoldSpanRange
import uk.co.quarator.chrysalis.content.span.CrossheadSpanRange
import uk.co.quarator.chrysalis.content.span.IntroSpanRange
import uk.co.quarator.chrysalis.content.span.ItalicSpanRange
import uk.co.quarator.chrysalis.content.span.LinkSpanRange
import uk.co.quarator.chrysalis.content.span.PlainSpanRange
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

fun Text.toViewModel(): RichTextViewModel {
    // Each start..end becomes an inclusive IntRange, so start 2 and end 5 covers indices 2 through
    // 5, four characters; any range type not listed throws NotImplementedError and aborts the
    // whole mapping.
    val spans = this.ranges.map { range ->
        when (range) {
            is PlainSpanRange -> SpanViewModel.Plain(range.start..range.end)
            is IntroSpanRange -> SpanViewModel.Intro(range.start..range.end)
            is CrossheadSpanRange -> SpanViewModel.Crosshead(range.start..range.end)
            is BoldSpanRange -> SpanViewModel.Bold(range.start..range.end)
            is ItalicSpanRange -> SpanViewModel.Italic(range.start..range.end)
            is LinkSpanRange -> SpanViewModel.InlineLink(
                    range.start..range.end,
                    PluginItemEvent.ItemClickEvent(Action.INLINE_LINK, range.link)
            )
            else -> throw NotImplementedError("Span Range not recognised.")
        }
    }
    return RichTextViewModel(this.text, spans)
}
