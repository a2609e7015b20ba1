/*
 * Sets the view's vertical padding from the kind of the model's first span, and always resets left
 * and right padding to zero. A crosshead gets the themed extra padding on top, and an intro gets
 * the themed intro padding at the bottom. Any other case, including an empty span list, gets the
 * default bottom padding on both top and bottom.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator

import android.content.res.TypedArray
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.richtext.R
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.RichTextViewModel
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.SpanViewModel

class RichTextPaddingDecorator(
    private val textView: MaterialTextView,
    val a: TypedArray
) {
    /**
     * These are read eagerly in the constructor because the TypedArray is recycled straight after;
     * an unset attribute gives 0 pixels.
     */
    private val extraPadding = a.getDimensionPixelSize(R.styleable.RichTextTheme_richTextExtraPadding, 0)
    private val introPadding = a.getDimensionPixelSize(R.styleable.RichTextTheme_richTextIntroPadding, 0)
    private val bottomPadding = textView.resources.getDimensionPixelSize(R.dimen.default_bottom_padding)

    fun decorate(model: RichTextViewModel) {
        // firstOrNull yields null for an empty span list, which goes to the else branch.
        when (model.spans.firstOrNull()) {
            is SpanViewModel.Crosshead -> textView.setPadding(0, extraPadding, 0, bottomPadding)
            is SpanViewModel.Intro -> textView.setPadding(0, bottomPadding, 0, introPadding)
            else -> textView.setPadding(0, bottomPadding, 0, bottomPadding)
        }
    }
}
