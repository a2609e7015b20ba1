/*
 * Turns SpanRange values into StyleSpan objects on a SpannableStringBuilder. Bold and italic
 * ranges map to their typeface styles, and any other range type gets a NORMAL span that leaves the
 * style unchanged.
 */
@file:JvmName("OverviewTextPresenterKt")

package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.ItalicSpanRange
import uk.co.quarator.rubik.content.span.SpanRange

private fun styleTypeOf(spanRange: SpanRange) = when (spanRange) {
    is BoldSpanRange -> Typeface.BOLD
    is ItalicSpanRange -> Typeface.ITALIC
    else -> Typeface.NORMAL
}

internal fun SpannableStringBuilder.setSpans(spans: List<SpanRange>) {
    spans.forEach { spanRange ->
        val styleSpan = StyleSpan(styleTypeOf(spanRange))
        // End is exclusive, so a range from 0 to 4 on "Hello world" styles "Hell". Text inserted
        // at the start joins the span; text inserted at the end does not.
        setSpan(styleSpan, spanRange.start, spanRange.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
