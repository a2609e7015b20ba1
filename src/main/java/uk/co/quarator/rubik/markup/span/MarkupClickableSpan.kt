/*
 * A clickable text span that passes a fixed click event to a listener the caller can replace. The
 * listener starts as a no-op, so taps are ignored until one is assigned. When styling is set, the
 * span tries to draw a coloured, weighted underline in place of the default one.
 */
package uk.co.quarator.rubik.markup.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

internal class MarkupClickableSpan(private val payload: PluginItemEvent.ItemClickEvent) : ClickableSpan() {

    internal var styling: Styling? = null

    var onLinkClickedListener: OnLinkClickedListener = OnLinkClickedListener.NO_OP

    override fun onClick(widget: View) {
        onLinkClickedListener.onLinkClicked(payload)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // With null styling, the paint keeps whatever super.updateDrawState set.
        styling?.apply {
            // The coloured, weighted underline setter is only reachable by reflection; fall back to a plain underline
            try {
                // The underline is cleared first so that, if the reflective call succeeds, only
                // its underline is drawn; either catch turns the plain underline back on.
                ds.isUnderlineText = false
                ds::class.java
                        .getMethod("setUnderlineText", Int::class.java, Float::class.java)
                        .invoke(ds, color, weight)
            } catch (ignore: ReflectiveOperationException) {
                ds.isUnderlineText = true
            } catch (ignore: RuntimeException) {
                ds.isUnderlineText = true
            }
        }
    }

    fun interface OnLinkClickedListener {
        fun onLinkClicked(click: PluginItemEvent.ItemClickEvent)
        companion object {
            val NO_OP: OnLinkClickedListener = OnLinkClickedListener { ignoreClick(it) }

            private fun ignoreClick(click: PluginItemEvent.ItemClickEvent) {}
        }
    }

    data class Styling(@ColorInt val color: Int, val weight: Float)
}
