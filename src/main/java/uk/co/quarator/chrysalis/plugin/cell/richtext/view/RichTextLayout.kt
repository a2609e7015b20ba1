/*
 * Shows a rich-text model in a Material text view. The constructor resolves the themed attributes
 * once and passes the same TypedArray to three decorators, which copy what they need before it is
 * recycled. setRichText chooses the movement method, lets the span decorator build and assign the
 * text, then sets the vertical padding. draw renders the text first and then lets the underline
 * decorator paint link underlines on top, using the layout of whatever text is current.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.view

import android.content.Context
import android.graphics.Canvas
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.richtext.R
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.RichTextViewModel
import uk.co.quarator.chrysalis.plugin.cell.richtext.model.hasLinks
import uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator.RichTextPaddingDecorator
import uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator.RichTextSpanDecorator
import uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator.RichTextUnderlineDecorator
import uk.co.quarator.cubit.view.common.setTextAppearance
import uk.co.quarator.rubik.plugin.util.Navigator

class RichTextLayout : MaterialTextView {

    private val spanDecorator: RichTextSpanDecorator
    private val underlineDecorator: RichTextUnderlineDecorator
    private val paddingDecorator: RichTextPaddingDecorator

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.richTextStyle
    ) : super(context, attrs, defStyleAttr) {
        // Values come from the XML attributes first, then the theme attribute passed as
        // defStyleAttr, then the DefaultRichTextTheme style.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RichTextTheme, defStyleAttr, R.style.DefaultRichTextTheme
        )
        setTextAppearance(
            typedArray,
            R.styleable.RichTextTheme_richTextBodyAppearance,
            R.style.DefaultRichTextBodyAppearance
        )
        setLinkTextColor(
            typedArray.getColor(
                R.styleable.RichTextTheme_richTextLinkColour, 0
            )
        )
        // Each decorator reads its themed values in its own initialisers, so all three must be
        // built before the array is recycled below.
        spanDecorator = RichTextSpanDecorator(this, typedArray)
        underlineDecorator = RichTextUnderlineDecorator(this, typedArray)
        paddingDecorator = RichTextPaddingDecorator(this, typedArray)
        // Recycling returns the array to the pool, so nothing may read from it after this line.
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Running after super.draw puts the underlines on top of the drawn text.
        underlineDecorator.decorate(canvas)
    }

    fun setRichText(
        richTextModel: RichTextViewModel,
        navigator: Navigator
    ) {
        // Link spans only get taps under LinkMovementMethod; without links the arrow-key method is
        // used instead.
        movementMethod =
            if (richTextModel.hasLinks()) LinkMovementMethod.getInstance() else ArrowKeyMovementMethod.getInstance()
        // The span decorator replaces the view's text; the padding step reads only the model, so
        // their order does not matter.
        spanDecorator.decorate(richTextModel, navigator)
        paddingDecorator.decorate(richTextModel)
    }
}
