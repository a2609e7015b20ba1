/*
 * Draws custom underlines beneath every InlineLinkSpan in a text view's current text, using the
 * view's Layout to find where each link sits. decorate works out the lines a link covers and the
 * horizontal positions of its start and end. drawUnderlines then strokes one segment per text line
 * onto the given canvas.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import com.google.android.material.textview.MaterialTextView

internal class RichTextUnderlineDecorator(
    private val view: MaterialTextView,
    private val underlinePaint: Paint,
    private val underlineTopMargin: Float
) {

    private fun Canvas.drawUnderlines(layout: Layout, firstLine: Int, lastLine: Int, totalLinesInView: Int, startOffset: Float, endOffset: Float, lineSpacingExtra: Float, underlineTopMargin: Float, paint: Paint) {
        for (i in firstLine..lastLine) {
            // On a wrapped link, the first line starts at the link's start position and the last
            // line ends at its end position. Lines in between run from line left to line right,
            // and a link on a single line uses both offsets.
            val underlineStart = if (i == firstLine) startOffset else layout.getLineLeft(i) // left
            val underlineEnd = if (i == lastLine) endOffset else layout.getLineRight(i) // right

            @Suppress("UnnecessaryVariable")
            var underlineBottom = layout.getLineBottom(i).toFloat()
            underlineBottom += underlineTopMargin
            // Add line spacing to the last line
            if (i == totalLinesInView - 1) {
                underlineBottom += lineSpacingExtra
            }
            drawLine(underlineStart, underlineBottom, underlineEnd, underlineBottom, paint)
        }
    }

    /**
     * Does nothing when the text isn't Spanned or the canvas is null. Otherwise it reads
     * view.layout, so the view must already be laid out.
     */
    fun decorate(canvas: Canvas?) {
        val layout = view.layout
        (view.text as? Spanned)?.let {
            it.getSpans(0, it.length, InlineLinkSpan::class.java).forEach { span ->
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)
                val startLine: Int = layout.getLineForOffset(spanStart)
                val endLine: Int = layout.getLineForOffset(spanEnd)
                val startOffSet = layout.getPrimaryHorizontal(spanStart)
                val endOffSet = layout.getPrimaryHorizontal(spanEnd)
                canvas?.drawUnderlines(layout!!, startLine, endLine, view.lineCount, startOffSet, endOffSet, view.lineSpacingExtra, underlineTopMargin, underlinePaint)
            }
        }
    }
}
