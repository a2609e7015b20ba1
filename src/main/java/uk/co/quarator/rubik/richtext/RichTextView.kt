/*
 * A MaterialTextView that holds the three rich-text decorators set by RichTextComponent. It uses
 * the underline decorator during drawing. The decorators start as null, so a view created without
 * them draws plain text.
 */
package uk.co.quarator.rubik.richtext

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextPaddingDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextSpanDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextUnderlineDecorator

/**
 * Responsible for handling underline logic.
 * Logic needs to live here as we need access to the canvas.
 */
internal class RichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.richTextStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    internal var textSpanDecorator: RichTextSpanDecorator? = null

    internal var textUnderlineDecorator: RichTextUnderlineDecorator? = null

    internal var textPaddingDecorator: RichTextPaddingDecorator? = null

    override fun draw(canvas: Canvas) {
        // Drawing the text first puts the underline on top of it. Reversing the order would let
        // the text paint over the underline.
        super.draw(canvas)
        textUnderlineDecorator?.decorate(canvas)
    }
}
