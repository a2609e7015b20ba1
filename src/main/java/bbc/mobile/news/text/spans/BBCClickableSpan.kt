/*
 * Link span drawn with a black link color. When tapped, it makes three calls on the analytics
 * hook, passing a fixed source name and then its url.
 */
package bbc.mobile.news.text.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import bbc.mobile.news.AnalyticsHook

open class BBCClickableSpan(private val analyticsHook: AnalyticsHook, private val url: String) : ClickableSpan() {

    override fun onClick(view: View) {
        analyticsHook.trackError(BBCClickableSpan.source)
        analyticsHook.clearSession()
        analyticsHook.trackEvent(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = Color.BLACK
        // The link color is set before super, which applies it to the paint and turns on
        // underlining.
        super.updateDrawState(ds)
    }

    companion object {

        private var sourceName: String

        init {
            sourceName = "from-inline-link"

        }

        private val source: String
            get() = sourceName
    }
}
