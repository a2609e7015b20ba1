/*
 * Styles this text view from theme attributes: it applies a text appearance and, only when the
 * resolved style defines one, a link colour, using the MarkupLayout style as the default when
 * neither the attrs nor the theme attribute set values.
 */
package uk.co.quarator.cubit.view.markup

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.setTextAppearance

class MarkupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.markupLayoutStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        val res = context.theme.obtainStyledAttributes(attrs, R.styleable.MarkupLayout, defStyleAttr, R.style.MarkupLayout)

        setTextAppearance(res, R.styleable.MarkupLayout_markupTextAppearance, R.style.MarkupTextAppearance_DefaultText)

        // The colour is applied only when the attribute is present, so the fallback 0 from
        // getColor never reaches setLinkTextColor.
        if (res.hasValue(R.styleable.MarkupLayout_markupTextLinkColour)) {
            val textLinkColour: Int = res.getColor(R.styleable.MarkupLayout_markupTextLinkColour, 0)
            setLinkTextColor(textLinkColour)
        }

        // Recycled after the last read; the array must not be touched afterwards.
        res.recycle()
    }
}
