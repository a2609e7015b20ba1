/*
 * Line-height span that sets each covered line's descent to 10 pixels beyond the font's bottom,
 * adding space below the text.
 */
package bbc.mobile.news.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan

class BBCLineHeightSpan : LineHeightSpan.WithDensity {

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt) {
        // This older overload delegates to the density-aware one, with no paint.
        chooseHeight(text, start, end, spanstartv, v, fm, null)
    }

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt, paint: TextPaint?) {
        fm.descent = fm.bottom + 10
    }
}
