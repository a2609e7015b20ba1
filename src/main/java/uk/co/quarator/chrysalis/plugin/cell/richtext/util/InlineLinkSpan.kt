/*
 * Makes a stretch of text clickable, and on tap passes its stored click event to the navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class InlineLinkSpan(
    private val event: PluginItemEvent.ItemClickEvent,
    private val navigator: Navigator
) : ClickableSpan() {
    override fun onClick(widget: View) {
        navigator.navigateTo(event)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the default clickable styling from the super call, such as the link colour, but
        // turns off the underline.
        ds.isUnderlineText = false
    }
}
