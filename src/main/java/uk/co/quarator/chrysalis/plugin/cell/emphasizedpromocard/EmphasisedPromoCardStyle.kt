package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard

import android.content.Context
import android.content.res.TypedArray
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R

/**
 * The emphasised card's colour and elevation, from the theme's emphasisedPromoCardTheme, falling
 * back to DefaultEmphasisedPromoCardStyle. The caller recycles the array.
 */
internal fun emphasisedPromoCardStyleAttrs(context: Context): TypedArray =
    context.theme.obtainStyledAttributes(
        null,
        R.styleable.EmphasisedPromoCardLayout,
        R.attr.emphasisedPromoCardTheme,
        R.style.DefaultEmphasisedPromoCardStyle
    )
