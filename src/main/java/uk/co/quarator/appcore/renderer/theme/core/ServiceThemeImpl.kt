/*
 * Bundles one service's light and dark palettes and its font family into a single Compose theme.
 * Apply picks the palette from darkTheme and provides extended colours, extended typography,
 * assets and custom themes as composition locals. It then wraps the content in MaterialTheme with
 * the matching scheme and a typography in the service's default font. Both typographies are built
 * once per instance and shared by every Apply call, while the colour objects are rebuilt each time
 * Apply composes.
 */
package uk.co.quarator.appcore.renderer.theme.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import uk.co.quarator.appcore.renderer.theme.api.LocalExtendedTypography
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography
import uk.co.quarator.appcore.renderer.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.theme.assets.selectAssets
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette
import uk.co.quarator.appcore.renderer.theme.color.LocalExtendedColors
import uk.co.quarator.appcore.renderer.theme.color.darkScheme
import uk.co.quarator.appcore.renderer.theme.color.extended
import uk.co.quarator.appcore.renderer.theme.color.getPlatformColors
import uk.co.quarator.appcore.renderer.theme.color.lightScheme
import uk.co.quarator.appcore.renderer.theme.customtheme.LocalCustomThemes
import uk.co.quarator.appcore.renderer.theme.customtheme.buildCustomThemes
import uk.co.quarator.appcore.renderer.theme.typography.AppCoreFontFamily

/**
 * One service's look: a light and a dark palette and its fonts. Apply picks the palette by the
 * system's dark mode unless told otherwise.
 */
class ServiceThemeImpl(
    val colorPaletteLight: ColorPalette,
    val colorPaletteDark: ColorPalette,
    val typographyStyles: AppCoreFontFamily,
) {
    /**
     * This is built on first access and then reused. Every Material text style keeps its default
     * size and weight and takes only the service's default font.
     */
    val typography: Typography by lazy { materialTypography(typographyStyles) }

    /**
     * This is also lazy, and it depends only on the fonts, not on dark mode, so one instance
     * serves both themes.
     */
    val extendedTypography: ExtendedTypography by lazy { extendedTypography(typographyStyles) }

    @Composable
    fun Apply(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        // darkTheme also selects the platform colours, the assets and the Material scheme builder,
        // so all of them switch together.
        val palette = if (darkTheme) colorPaletteDark else colorPaletteLight
        // The locals are provided outside MaterialTheme, so the content can read them.
        // LocalExtendedColors in particular must be provided here, or every read of it throws.
        CompositionLocalProvider(
            LocalExtendedColors provides extended(palette, getPlatformColors(darkTheme)),
            LocalExtendedTypography provides extendedTypography,
            LocalAssets provides selectAssets(darkTheme),
            LocalCustomThemes provides buildCustomThemes(colorPaletteDark),
        ) {
            // The palette chosen above goes into the builder for the same mode, so a dark palette
            // never picks up lightColorScheme's defaults.
            MaterialTheme(
                colorScheme = if (darkTheme) darkScheme(palette) else lightScheme(palette),
                typography = typography,
                content = content,
            )
        }
    }

    private companion object {
        /**
         * Starts from Material's default Typography and copies each of its fifteen styles with
         * only the font family replaced. A slot left out of this list would keep Material's
         * default font.
         */
        fun materialTypography(fonts: AppCoreFontFamily): Typography {
            val base = Typography()
            fun TextStyle.inDefault() = copy(fontFamily = fonts.defaultFontFamily)
            return Typography(
                displayLarge = base.displayLarge.inDefault(),
                displayMedium = base.displayMedium.inDefault(),
                displaySmall = base.displaySmall.inDefault(),
                headlineLarge = base.headlineLarge.inDefault(),
                headlineMedium = base.headlineMedium.inDefault(),
                headlineSmall = base.headlineSmall.inDefault(),
                titleLarge = base.titleLarge.inDefault(),
                titleMedium = base.titleMedium.inDefault(),
                titleSmall = base.titleSmall.inDefault(),
                bodyLarge = base.bodyLarge.inDefault(),
                bodyMedium = base.bodyMedium.inDefault(),
                bodySmall = base.bodySmall.inDefault(),
                labelLarge = base.labelLarge.inDefault(),
                labelMedium = base.labelMedium.inDefault(),
                labelSmall = base.labelSmall.inDefault(),
            )
        }

        /**
         * The auxiliary styles use the auxiliary font where the service has one, else its default
         * font, always at the auxiliary weight.
         */
        fun extendedTypography(fonts: AppCoreFontFamily): ExtendedTypography {
            // The base sizes come from Material's defaults: headlineSmall for the headline,
            // titleMedium for the title and bodyLarge for the body.
            val base = Typography()
            // This when is an expression with no else, so it must cover every AppCoreFontFamily
            // case to compile.
            val family = when (fonts) {
                is AppCoreFontFamily.Auxiliary -> fonts.auxiliaryFontFamily
                is AppCoreFontFamily.Default -> fonts.defaultFontFamily
            }
            // Both the family and the weight are overridden, while size, line height and letter
            // spacing stay as in the base style.
            fun TextStyle.inAuxiliary() = copy(fontFamily = family, fontWeight = fonts.auxiliaryWeight)
            return ExtendedTypography(
                auxiliaryHeadline = base.headlineSmall.inAuxiliary(),
                auxiliaryTitle = base.titleMedium.inAuxiliary(),
                auxiliaryBody = base.bodyLarge.inAuxiliary(),
            )
        }
    }
}
