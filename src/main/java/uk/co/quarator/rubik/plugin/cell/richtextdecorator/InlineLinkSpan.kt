/*
 * Clickable span that runs a supplied callback when tapped and draws without the standard link
 * underline.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class InlineLinkSpan(
    private val onClick: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // RichTextUnderlineDecorator draws the underlines for these spans itself.
        ds.isUnderlineText = false
    }
}
