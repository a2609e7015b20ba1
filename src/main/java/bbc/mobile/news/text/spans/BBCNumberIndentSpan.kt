/*
 * Leading-margin span that reserves leadWidth plus gapWidth and draws the index followed by a
 * period on each paragraph's first line.
 */
package bbc.mobile.news.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class BBCNumberIndentSpan(private val leadWidth: Int, private val gapWidth: Int, private val index: Int) : LeadingMarginSpan {


    override fun getLeadingMargin(first: Boolean): Int {
        return leadWidth + gapWidth
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {
        if (first) {


            val orgStyle = paint.style
            paint.style = Paint.Style.FILL

            // Measuring the fixed sample "4." gives a constant width, so the horizontal offset
            // does not change with the index's digit count. The text sits 5 pixels above the
            // baseline.
            val width = paint.measureText("4.")
            canvas.drawText(index.toString() + ".", ((leadWidth + x) - width / 2) * dir, (baseline - 5).toFloat(), paint)
            paint.style = orgStyle
        }
    }
}
