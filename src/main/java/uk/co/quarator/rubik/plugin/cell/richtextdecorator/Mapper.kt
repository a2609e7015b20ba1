/*
 * Converts a content Text into a RichTextViewModel by mapping each span range to the matching
 * SpanViewModel and wrapping the optional list indicator. Link ranges become clickable spans that
 * carry an inline-link item click event holding the link.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.CrossheadSpanRange
import uk.co.quarator.rubik.content.span.IntroSpanRange
import uk.co.quarator.rubik.content.span.ItalicSpanRange
import uk.co.quarator.rubik.content.span.LinkSpanRange
import uk.co.quarator.rubik.content.span.PlainSpanRange
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

/**
 * A null indicator stays null, so the view model shows no list indicator.
 */
private fun toIndicatorViewModel(listIndicator: String?): ListIndicatorViewModel? =
    listIndicator?.let { ListIndicatorViewModel(it) }

fun Text.toViewModel(): RichTextViewModel {
    // Each start and end becomes an inclusive IntRange. The span decorator later adds one to the
    // last value, so start 2 and end 5 styles characters 2 through 5. A range type with no branch
    // here throws NotImplementedError, so each new range type needs its own case.
    val spans: List<SpanViewModel> = ranges.map {
        when (it) {
            is PlainSpanRange ->
                SpanViewModel.Plain(it.start..it.end)

            is IntroSpanRange ->
                SpanViewModel.Intro(it.start..it.end)

            is CrossheadSpanRange ->
                SpanViewModel.Crosshead(it.start..it.end)

            is BoldSpanRange ->
                SpanViewModel.Bold(it.start..it.end)

            is ItalicSpanRange ->
                SpanViewModel.Italic(it.start..it.end)

            is LinkSpanRange ->
                SpanViewModel.InlineLink(
                    it.start..it.end,
                    PluginItemEvent.ItemClickEvent(
                        Action.INLINE_LINK,
                        it.link
                    )
                )
            else -> throw NotImplementedError("Span Range not recognised.")
        }
    }
    val indicator: ListIndicatorViewModel? = toIndicatorViewModel(listIndicator)
    return RichTextViewModel(text, spans, indicator)
}
