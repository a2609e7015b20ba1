/*
 * Builds the AdaptiveColor pair for a theme and exposes it through a static composition local
 * whose fallback is a default light palette.
 */
@file:JvmName("ColorKt")

package uk.co.quarator.appcore.renderer.internal.theme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.shared.theme.AppColors
import uk.co.quarator.appcore.renderer.shared.theme.ServiceColors

val LocalColors: ProvidableCompositionLocal<AdaptiveColor> = staticCompositionLocalOf { defaultAppColorPalette() }

fun appColors(
    isDarkTheme: Boolean,
    serviceColors: ServiceColors,
    lightColors: AppColors,
    darkColors: AppColors
): AdaptiveColor {
    // Static colors are always built from lightColors, even in dark theme.
    val staticColors = AppStaticColors(serviceColors, lightColors)
    val dynamicColors = if (isDarkTheme) {
        // setToDarkMode is called on the caller's own darkColors instance, which is then returned
        // as is; in light theme it is never called.
        darkColors.setToDarkMode()
        darkColors
    } else {
        lightColors
    }
    return AdaptiveColor(staticColors, dynamicColors)
}

/**
 * Used as the LocalColors fallback: light theme, so the darkColors argument is never read.
 */
internal fun defaultAppColorPalette() = appColors(
    isDarkTheme = false,
    serviceColors = ServiceColors(),
    lightColors = AppColors(),
    darkColors = AppColors()
)
