package uk.co.quarator.rubik.markup.span

import android.widget.TextView
import uk.co.quarator.rubik.markup.R

/**
 * The underline of the text view's links: the themed link colour, one pixel per density unit
 * thick. Null when the theme sets no link colour, so links keep the default underline.
 */
internal fun clickableSpanStyling(textView: TextView): MarkupClickableSpan.Styling? {
    val attrs = textView.context.theme.obtainStyledAttributes(
        null, R.styleable.MarkupLayout, R.attr.markupLayoutStyle, R.style.MarkupLayout
    )
    try {
        if (!attrs.hasValue(R.styleable.MarkupLayout_markupTextLinkColour)) return null
        return MarkupClickableSpan.Styling(
            attrs.getColor(R.styleable.MarkupLayout_markupTextLinkColour, 0),
            textView.resources.displayMetrics.density
        )
    } finally {
        attrs.recycle()
    }
}
