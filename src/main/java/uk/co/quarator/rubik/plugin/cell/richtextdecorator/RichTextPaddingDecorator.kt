/*
 * Sets a text view's vertical padding from the kind of the model's first span and always clears
 * horizontal padding to zero. A crosshead gets extra top padding, an intro gets intro bottom
 * padding, and anything else gets standard padding at both ends.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import com.google.android.material.textview.MaterialTextView

internal class RichTextPaddingDecorator(
    private val textView: MaterialTextView,
    private val extraPaddingPx: Int,
    private val introPaddingPx: Int,
    private val standardPaddingPx: Int
) {

    fun decorate(model: RichTextViewModel) {
        // Only the first span counts, so a crosshead or intro later in the list leaves the padding
        // standard. An empty span list also falls through to standard padding.
        when (model.spans.firstOrNull()) {
            is SpanViewModel.Crosshead -> {
                textView.setPadding(
                    0,
                    extraPaddingPx,
                    0,
                    standardPaddingPx
                )
            }
            is SpanViewModel.Intro -> {
                textView.setPadding(
                    0,
                    standardPaddingPx,
                    0,
                    introPaddingPx
                )
            }
            else -> {
                textView.setPadding(
                    0,
                    standardPaddingPx,
                    0,
                    standardPaddingPx
                )
            }
        }
    }
}
