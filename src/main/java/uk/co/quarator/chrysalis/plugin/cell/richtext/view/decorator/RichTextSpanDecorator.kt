/*
 * Turns a rich-text model into styled text and sets it on the view, replacing any earlier text.
 * Each span model gets one Android span over its range. Intro and crosshead spans use text
 * appearances resolved from the theme when the decorator is built. Bold and italic spans use a
 * style span. Inline links become InlineLinkSpan objects that hold the link's intent and the
 * navigator. Plain spans get no styling. The underline decorator later finds those link spans in
 * the view's text when it draws.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator

import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.richtext.R
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.RichTextViewModel
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.SpanViewModel
import uk.co.quarator.chrysalis.plugin.cell.richtext.util.InlineLinkSpan
import uk.co.quarator.rubik.plugin.util.Navigator

class RichTextSpanDecorator(
    private val textView: MaterialTextView,
    typedArray: TypedArray
) {
    /**
     * The style id is resolved at construction because the TypedArray is recycled afterwards; if
     * the theme does not set it, the default crosshead appearance is used.
     */
    @StyleRes
    private val crossheadAppearance: Int =
        typedArray.getResourceId(
            R.styleable.RichTextTheme_richTextCrossheadAppearance,
            R.style.DefaultRichTextCrossheadAppearance
        )

    @StyleRes
    private val introAppearance: Int =
        typedArray.getResourceId(R.styleable.RichTextTheme_richTextIntroAppearance, R.style.DefaultRichTextIntroAppearance)

    fun decorate(model: RichTextViewModel, navigator: Navigator) {
        // A new builder is made on each call, so spans from a previous model never carry over to
        // the next one.
        val spannable = SpannableStringBuilder(model.text)
        model.spans.forEach {
            when (it) {
                is SpanViewModel.Plain -> return@forEach
                is SpanViewModel.Intro -> TextAppearanceSpan(textView.context, introAppearance).apply {
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span
                    // and text inserted at its end does not; this only matters if the text is
                    // edited later.
                    spannable.setSpan(this, it.range.first, it.range.last, SPAN_INCLUSIVE_EXCLUSIVE)
                }
                is SpanViewModel.Crosshead -> TextAppearanceSpan(textView.context, crossheadAppearance).apply {
                    spannable.setSpan(this, it.range.first, it.range.last, SPAN_INCLUSIVE_EXCLUSIVE)
                }
                is SpanViewModel.Bold -> StyleSpan(Typeface.BOLD).apply {
                    spannable.setSpan(this, it.range.first, it.range.last, SPAN_INCLUSIVE_EXCLUSIVE)
                }
                is SpanViewModel.Italic -> StyleSpan(Typeface.ITALIC).apply {
                    spannable.setSpan(this, it.range.first, it.range.last, SPAN_INCLUSIVE_EXCLUSIVE)
                }
                is SpanViewModel.InlineLink -> spannable.setSpan(
                    InlineLinkSpan(it.intent, navigator),
                    it.range.first,
                    it.range.last,
                    SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Assigning the text triggers a new layout, and the underline decorator reads these spans
        // back from the view on the next draw.
        textView.text = spannable
    }
}
