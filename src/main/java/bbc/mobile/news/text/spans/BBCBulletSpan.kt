/*
 * Leading-margin span that reserves room for a bullet plus a gap. It draws a square bullet in a
 * themed color beside each paragraph's first line.
 */
package bbc.mobile.news.text.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.res.ResourcesCompat
import android.text.Layout
import android.text.style.LeadingMarginSpan
import bbc.mobile.news.articlerenderer.R

class BBCBulletSpan(context: Context) : LeadingMarginSpan {

    private val gapWidth: Int
    private val bulletWidth: Int
    private val color: Int

    init {
        this.gapWidth = context.resources.getDimensionPixelSize(R.dimen.story_gap_width)
        this.bulletWidth = context.resources.getDimensionPixelSize(R.dimen.story_bullet_width)
        color = ResourcesCompat.getColor(context.resources, R.color.bbc_rhino, context.theme)
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return bulletWidth + gapWidth
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {
        // Only the first line of a paragraph gets a bullet, and empty ranges are skipped.
        if (first && start != end) {
            val originalColor = paint.color

            // The bullet is centered between top and the midpoint of baseline and bottom. For
            // example, top 0, baseline 40 and bottom 50 give 45, and with a bullet width of 9, t
            // is 18, giving a square from 18 to 27.
            val realBottom = (baseline + bottom) / 2
            val path = Path()

            val t = (realBottom - top - bulletWidth) / 2
            path.addRect(0f, (top + t).toFloat(), bulletWidth.toFloat(),
                    (realBottom - t).toFloat(), Path.Direction.CW)

            paint.color = color
            canvas.drawPath(path, paint)

            // Restoring the color leaves the shared paint as it was for the text drawn next.
            paint.color = originalColor
        }
    }
}
