/*
 * Builds two font families, sans and serif, from bundled font resources. Each maps five weights
 * (Light, Normal, Medium, Bold, ExtraBold) in upright and italic styles, so Compose can pick the
 * file that matches a text style's weight and style.
 */
package uk.co.quarator.appcore.renderer.theme.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.theme.R

internal object FontFamilies {
    /**
     * Weights not listed here, such as Thin or SemiBold, are left to Compose's font matching,
     * which picks a nearby listed weight instead of a dedicated file.
     */
    val sansFontFamily = FontFamily(
        listOf(
            Font(R.font.reith_sans_light, FontWeight.Light),
            Font(R.font.reith_sans_light_italic, FontWeight.Light, FontStyle.Italic),
            Font(R.font.reith_sans_regular, FontWeight.Normal),
            Font(R.font.reith_sans_italic, FontWeight.Normal, FontStyle.Italic),
            Font(R.font.reith_sans_medium, FontWeight.Medium),
            Font(R.font.reith_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
            Font(R.font.reith_sans_bold, FontWeight.Bold),
            Font(R.font.reith_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
            Font(R.font.reith_sans_extra_bold, FontWeight.ExtraBold),
            Font(R.font.reith_sans_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
        ),
    )
    /**
     * Mirrors sansFontFamily entry for entry, so switching between the two families keeps the same
     * weight and italic coverage.
     */
    val serifFontFamily = FontFamily(
        listOf(
            Font(R.font.reith_serif_light, FontWeight.Light),
            Font(R.font.reith_serif_light_italic, FontWeight.Light, FontStyle.Italic),
            Font(R.font.reith_serif_regular, FontWeight.Normal),
            Font(R.font.reith_serif_italic, FontWeight.Normal, FontStyle.Italic),
            Font(R.font.reith_serif_medium, FontWeight.Medium),
            Font(R.font.reith_serif_medium_italic, FontWeight.Medium, FontStyle.Italic),
            Font(R.font.reith_serif_bold, FontWeight.Bold),
            Font(R.font.reith_serif_bold_italic, FontWeight.Bold, FontStyle.Italic),
            Font(R.font.reith_serif_extra_bold, FontWeight.ExtraBold),
            Font(R.font.reith_serif_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
        ),
    )
}
