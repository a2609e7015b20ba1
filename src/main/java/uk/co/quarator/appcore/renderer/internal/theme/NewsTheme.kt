/*
 * Assembles a news-branded DefaultTheme from bundled font resources and BaseColors entries, and
 * each call builds new font, colour and theme objects. A sans family becomes the primary font and
 * a serif family the secondary one. The light and dark palettes largely mirror each other, so a
 * change to one usually needs a matching change to the other.
 */
package uk.co.quarator.appcore.renderer.internal.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.coreinternal.R
import uk.co.quarator.appcore.renderer.shared.theme.AppColors
import uk.co.quarator.appcore.renderer.shared.theme.BaseColors
import uk.co.quarator.appcore.renderer.shared.theme.ServiceColors

/**
 * Builds a [DefaultTheme] using the Reith sans and serif font families and the news colour palette, keeping the
 * default tablet width and page spacing.
 */
@Suppress("MagicNumber")
fun newsTheme(): DefaultTheme {
    // Four faces cover normal and bold weight, each upright and italic; text asking for any other
    // weight or style is resolved by Compose's font matching among these four.
    val sansFontFamily = FontFamily(
        Font(R.font.reith_sans_regular, FontWeight.Normal),
        Font(R.font.reith_sans_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.reith_sans_bold, FontWeight.Bold),
        Font(R.font.reith_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    // Same four weight and style pairs as the sans family, so both fonts answer the same requests.
    val serifFontFamily = FontFamily(
        Font(R.font.reith_serif_regular, FontWeight.Normal),
        Font(R.font.reith_serif_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.reith_serif_bold, FontWeight.Bold),
        Font(R.font.reith_serif_bold_italic, FontWeight.Bold, FontStyle.Italic),
    )

    // Brand colours kept apart from the light and dark palettes, passed as serviceColors.
    val newsServiceColours = ServiceColors(
        core = BaseColors.newsCore,
        light = BaseColors.newsLight,
        dark = BaseColors.newsDark,
    )

    // contentPrimary uses newsDark here and newsLight in the dark palette; contentOnDark and
    // surfaceOnDark are black and white here, and the dark palette swaps them.
    val newsLightColours = AppColors(
        contentPrimary = BaseColors.newsDark,
        contentMid = BaseColors.grey7,
        contentSubdued = BaseColors.grey6,
        contentOnDark = BaseColors.black,
        surfaceDefault = BaseColors.grey1,
        surfaceOnDark = BaseColors.white,
        surfaceOnDarkContrastActionMid = BaseColors.grey2,
        surfaceOnDarkContrastSubdued = BaseColors.grey3,
        contentOnEnabled = BaseColors.black,
        contentOnEnabledSelect = BaseColors.grey8,
        contentOnDisabled = BaseColors.black,
        contentOnDisabledSelect = BaseColors.grey7,
    )

    // Unlike the light palette, where contentOnEnabledSelect (grey8) and contentOnDisabledSelect
    // (grey7) differ, both are grey2 here.
    val newsDarkColours = AppColors(
        contentPrimary = BaseColors.newsLight,
        contentMid = BaseColors.grey2,
        contentSubdued = BaseColors.grey4,
        contentOnDark = BaseColors.white,
        surfaceDefault = BaseColors.grey10,
        surfaceOnDark = BaseColors.black,
        surfaceOnDarkContrastActionMid = BaseColors.grey8,
        surfaceOnDarkContrastSubdued = BaseColors.grey7,
        contentOnEnabled = BaseColors.white,
        contentOnEnabledSelect = BaseColors.grey2,
        contentOnDisabled = BaseColors.white,
        contentOnDisabledSelect = BaseColors.grey2,
    )

    // minimumTabletScreenWidth and pageSpacing are left out, so they take 600 and
    // defaultPageSpacing from DefaultTheme's companion.
    return DefaultTheme(
        fontFamily = sansFontFamily,
        secondaryFontFamily = serifFontFamily,
        serviceColors = newsServiceColours,
        lightColors = newsLightColours,
        darkColors = newsDarkColours,
    )
}
