/*
 * Reads the ChrysalisMostReadPromoCardLayout attributes from attrs, then the defStyleAttr style,
 * then DefaultMostReadPromoCardStyle. The caller must recycle the array it returns.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.ui

import android.content.res.Resources
import android.util.AttributeSet
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R

internal fun obtainStyledArray(theme: Resources.Theme, attrs: AttributeSet?, defStyleAttr: Int) =
    theme.obtainStyledAttributes(
        attrs,
        R.styleable.ChrysalisMostReadPromoCardLayout,
        defStyleAttr,
        R.style.DefaultMostReadPromoCardStyle,
    )
