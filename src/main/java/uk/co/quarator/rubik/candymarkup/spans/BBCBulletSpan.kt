/*
 * Draws a square bullet in a paragraph's leading margin, using a colour resolved from the
 * context's theme. The bullet is centred vertically between the line top and the midpoint of
 * baseline and bottom. Every line reserves gap width plus bullet width as its margin.
 */
package uk.co.quarator.rubik.candymarkup.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.core.content.res.ResourcesCompat
import uk.co.quarator.rubik.candymarkup.R

class BBCBulletSpan(context: Context) : LeadingMarginSpan {

    private val gapWidth: Int = context.resources.getDimensionPixelSize(R.dimen.story_gap_width)
    private val color: Int = ResourcesCompat.getColor(context.resources, R.color.bbc_rhino, context.theme)
    private val bulletWidth: Int = context.resources.getDimensionPixelSize(R.dimen.story_bullet_width)

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, l: Layout) {
        // Only the first line of a non-empty paragraph gets a bullet.
        if (first && start != end) {
            val paintColor = p.color
            val bottomBaseline = (baseline+bottom)/2
            // Example: top 0, baseline 40, bottom 50 and bulletWidth 10 give bottomBaseline 45 and
            // stic (45-0-10)/2 = 17. The bullet then spans y 17 to 28, which is 10 wide and 11
            // tall because of integer division.
            val stic = ((bottomBaseline-top-bulletWidth)/2)
            val rect = Path().apply {
                addRect(0f, (top+stic).toFloat(), bulletWidth.toFloat(), (bottomBaseline-stic).toFloat(), Path.Direction.CW)
            }
            // The paint is also used for the text, so its colour is saved first and restored after
            // the bullet is drawn.
            p.color = color
            c.drawPath(rect, p)
            p.color = paintColor
        }
    }

    /**
     * The same margin is returned for first and later lines, so wrapped lines stay aligned with
     * the first line's text.
     */
    override fun getLeadingMargin(first: Boolean): Int = gapWidth + bulletWidth
}
