/*
 * Reads the ArticleOverviewLayout attributes from the current theme, resolved through the
 * articleOverviewLayoutStyle theme attribute with DefaultOverviewStyle as fallback; callers must
 * recycle the returned TypedArray.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards

import android.content.Context
import android.content.res.TypedArray
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

@Suppress("Deprecation")
internal fun Context.getOverviewStyleAttrs(): TypedArray =
    theme.obtainStyledAttributes(
        null,
        R.styleable.ArticleOverviewLayout,
        R.attr.articleOverviewLayoutStyle,
        R.style.DefaultOverviewStyle
    )
