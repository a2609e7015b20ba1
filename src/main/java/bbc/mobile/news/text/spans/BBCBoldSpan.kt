/*
 * Span that draws text in black using the cached Roboto-Medium typeface, underlined only when the
 * constructor flag is set.
 */
package bbc.mobile.news.text.spans

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.TypefaceSpan
import bbc.mobile.news.text.FontCache

class BBCBoldSpan(private val context: Context, private val underline: Boolean) : TypefaceSpan("sans-serif-medium") {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.BLACK
        ds.isUnderlineText = underline
        ds.typeface = FontCache.loadTypeface(context, "fonts/Roboto-Medium.ttf")
    }
}
