/*
 * Indents a paragraph by a fixed lead plus gap and draws its list number, followed by a dot, in
 * the lead area of the paragraph's first line.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberIndentSpan(
    private val leadWidth: Int,
    private val gapWidth: Int,
    private val index: Int
) : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return leadWidth + gapWidth
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout
    ) {
        // Only the paragraph's first line gets the number; wrapped lines keep the indent but show
        // nothing in it.
        if (first) {
            val originalStyle = p.style
            p.style = Paint.Style.FILL
            val measureText = p.measureText("$index.")
            // Centres the label on x + leadWidth: with leadWidth 20, x 0 and a 10px-wide "3.",
            // drawing starts at 15; the result is then multiplied by dir.
            c.drawText("$index.", (leadWidth + x - measureText / 2 ) * dir.toFloat(), baseline.toFloat(), p)
            // The paint is shared, so its style is put back for later drawing.
            p.style = originalStyle
        }
    }
}
