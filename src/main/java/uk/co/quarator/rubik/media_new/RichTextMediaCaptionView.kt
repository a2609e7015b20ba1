/*
 * Shows a caption that draws the normal text first and then lets an optional underline decorator
 * paint on the same canvas, so the underlines appear over the text.
 */
package uk.co.quarator.rubik.media_new

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.google.android.material.textview.MaterialTextView

import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextUnderlineDecorator

class RichTextMediaCaptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {
    internal var textUnderlineDecorator: RichTextUnderlineDecorator? = null

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        textUnderlineDecorator?.decorate(canvas)
    }
}
