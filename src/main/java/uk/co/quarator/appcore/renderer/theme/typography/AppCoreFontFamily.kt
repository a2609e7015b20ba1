/*
 * Describes a theme's fonts as a closed choice between a lone default family and a default family
 * paired with a second, auxiliary family; both variants carry an auxiliaryWeight.
 */
package uk.co.quarator.appcore.renderer.theme.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

sealed class AppCoreFontFamily(
    open val defaultFontFamily: FontFamily,
    open val auxiliaryWeight: FontWeight,
) {
    data class Default(
        override val defaultFontFamily: FontFamily,
        override val auxiliaryWeight: FontWeight,
    ) : AppCoreFontFamily(defaultFontFamily, auxiliaryWeight)

    /**
     * Only this variant holds a second family, so callers must match on the subtype to reach
     * auxiliaryFontFamily.
     */
    data class Auxiliary(
        override val defaultFontFamily: FontFamily,
        override val auxiliaryWeight: FontWeight,
        val auxiliaryFontFamily: FontFamily,
    ) : AppCoreFontFamily(defaultFontFamily, auxiliaryWeight)
}
