/*
 * Reads the link underline colour and thickness from the TextView's theme and joins them into a
 * span Styling, returning null unless both attributes resolve.
 */
package uk.co.quarator.rubik.plugin.cell.markup.delegate

import android.annotation.SuppressLint
import android.util.TypedValue
import android.widget.TextView
import uk.co.quarator.cubit.adapter.R

@SuppressLint("PrivateResource")
fun TextView.clickableSpanStyling(): MarkupClickableSpan.Styling? {
    val typedValue = TypedValue()

    // One TypedValue is reused, so the colour is copied out as data before the second lookup
    // overwrites it.
    val color = if (context.theme.resolveAttribute(R.attr.markupItemTextLinkUnderlineColor, typedValue, true)) {
        typedValue.data
    } else {
        null
    }

    val weight = if (context.theme.resolveAttribute(R.attr.markupItemTextLinkUnderlineWeight, typedValue, true)) {
        // The weight is a dimension, converted to pixels with the display metrics.
        typedValue.getDimension(context.resources.displayMetrics)
    } else {
        null
    }

    return if (color != null && weight != null) MarkupClickableSpan.Styling(color, weight) else null
}
