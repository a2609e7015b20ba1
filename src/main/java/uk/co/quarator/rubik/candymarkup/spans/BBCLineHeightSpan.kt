/*
 * Adds a fixed pixel amount below each line it covers by resetting the font descent. The overload
 * without a paint delegates to the paint-aware one with null.
 */
package uk.co.quarator.rubik.candymarkup.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import androidx.annotation.Dimension

class BBCLineHeightSpan(@Dimension(unit = Dimension.PX) extraHeightPx: Float): LineHeightSpan.WithDensity {

    private val extraHeight = extraHeightPx

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt) =
        chooseHeight(text, start, end, spanstartv, v, fm, null)

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt, paint: TextPaint?) {
        // Descent is replaced, not increased: it becomes the font bottom plus the extra height
        // truncated to an Int, so 7.8 px adds 7.
        fm.descent = fm.bottom + this.extraHeight.toInt()
    }
}
