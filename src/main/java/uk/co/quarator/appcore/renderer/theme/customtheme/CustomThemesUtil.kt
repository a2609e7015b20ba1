/*
 * Builds a map from each CustomTheme to the theme that applies it, using a dark ColorPalette, and
 * exposes such maps through LocalCustomThemes. The built map's value type is ForceDarkModeTheme,
 * which still fits the local's ThemeApplicator map because Map is covariant in its values.
 */
package uk.co.quarator.appcore.renderer.theme.customtheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette
import uk.co.quarator.appcore.renderer.theme.color.darkScheme
import uk.co.quarator.appcore.renderer.theme.color.extended
import uk.co.quarator.appcore.renderer.theme.color.getPlatformColors

/**
 * With no provider this yields an empty map, so any lookup returns null. Being static, a new
 * provided map recomposes the whole subtree.
 */
val LocalCustomThemes: ProvidableCompositionLocal<Map<CustomTheme, ThemeApplicator>> = staticCompositionLocalOf {
    emptyCustomThemes()
}

private fun emptyCustomThemes(): Map<CustomTheme, ThemeApplicator> = emptyMap()

@Composable
internal fun buildCustomThemes(darkColors: ColorPalette): Map<CustomTheme, ForceDarkModeTheme> = buildMap {
    // Each enum entry gets one map entry. ForceDarkMode pairs the dark Material scheme with
    // extended colours built from the same palette.
    CustomTheme.entries.forEach { customTheme ->
        when (customTheme) {
            CustomTheme.ForceDarkMode -> put(
                customTheme,
                ForceDarkModeTheme(
                    darkScheme(darkColors),
                    extended(
                        darkColors,
                        getPlatformColors(true),
                    ),
                ),
            )
        }
    }
}
