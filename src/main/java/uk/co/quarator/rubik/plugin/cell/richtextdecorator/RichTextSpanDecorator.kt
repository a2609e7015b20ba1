/*
 * Builds a styled copy of the model's text and sets it on the text view. Each span view model
 * becomes one Android span over its range. Intros and crossheads take their configured text
 * appearances, bold and italic take typeface styles, and inline links become InlineLinkSpans whose
 * taps pass that link's click event to the supplied callback. Plain spans add nothing, so their
 * characters keep the view's own style.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

internal class RichTextSpanDecorator(
    private val view: MaterialTextView,
    @StyleRes private val crossheadTextAppearance: Int,
    @StyleRes private val introTextAppearance: Int
) {

    /**
     * The cast means this may only be given InlineLink spans; any other SpanViewModel would throw
     * ClassCastException.
     */
    private fun invokeInlineLink(
        onItemClick: (PluginItemEvent.ItemClickEvent) -> Unit,
        model: SpanViewModel
    ) {
        onItemClick.invoke((model as SpanViewModel.InlineLink).intent)
    }

    /**
     * The name callback is captured inside each link span. It runs only when that link is tapped,
     * never during decorate, and each time it gets that link's event.
     */
    fun decorate(model: RichTextViewModel, name: (PluginItemEvent.ItemClickEvent) -> Unit) {
        SpannableStringBuilder(model.text)
            .apply {
                model.spans.map { span ->
                    when (span) {
                        is SpanViewModel.Plain -> {
                            // Plain spans should have no styling
                        }
                        is SpanViewModel.Intro -> {
                            // setSpan takes an exclusive end, hence range.last + 1. A range of
                            // 3..7 covers characters 3 through 7, five in all.
                            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join
                            // it, while text inserted at its end does not.
                            setSpan(
                                TextAppearanceSpan(view.context, introTextAppearance),
                                span.range.first,
                                span.range.last + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        is SpanViewModel.Crosshead -> {
                            setSpan(
                                TextAppearanceSpan(view.context, crossheadTextAppearance),
                                span.range.first,
                                span.range.last + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        is SpanViewModel.Bold ->
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                span.range.first,
                                span.range.last + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        is SpanViewModel.Italic ->
                            setSpan(
                                StyleSpan(Typeface.ITALIC),
                                span.range.first,
                                span.range.last + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        is SpanViewModel.InlineLink ->
                            setSpan(
                                InlineLinkSpan(
                                    onClick = { invokeInlineLink(name, span) }
                                ),
                                span.range.first,
                                span.range.last + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                    }
                }
            }
            .also {
                // Assigning the builder replaces the view's previous text and spans, so each call
                // starts again from the model's unstyled text.
                view.text = it
            }
    }
}
