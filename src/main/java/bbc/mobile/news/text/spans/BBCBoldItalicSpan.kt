/*
 * Span that draws text in black using the cached Roboto-Light typeface, with a bold-italic style
 * derived from it.
 */
package bbc.mobile.news.text.spans

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import bbc.mobile.news.text.FontCache

class BBCBoldItalicSpan(private val context: Context) : TypefaceSpan("sans-serif-medium") {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.BLACK
        ds.typeface = Typeface.create(FontCache.loadTypeface(context, "fonts/Roboto-Light.ttf"), Typeface.BOLD_ITALIC)
    }
}
