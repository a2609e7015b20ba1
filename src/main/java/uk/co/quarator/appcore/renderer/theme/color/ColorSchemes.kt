/*
 * Turns a service's ColorPalette into what Compose theming needs: a Material ColorScheme through
 * lightScheme or darkScheme, ExtendedColors for roles Material lacks through extended, and bar
 * colours through getPlatformColors. Palette values pass through unchanged, and the only colours
 * chosen here are the black or white bars. LocalExtendedColors carries the ExtendedColors down the
 * composition, and reading it with no provider above fails at once.
 */
package uk.co.quarator.appcore.renderer.theme.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedColors

/**
 * Colours that come from the platform rather than from a service palette.
 */
data class PlatformColors(
    val statusBar: Color,
    val navigationBar: Color,
)

/**
 * The bars are black in the dark theme and white in the light theme, whatever the palette holds.
 * The result goes into extended, so the bar colours travel with the other extended colours.
 */
fun getPlatformColors(isDarkTheme: Boolean): PlatformColors =
    if (isDarkTheme) {
        PlatformColors(statusBar = Color.Black, navigationBar = Color.Black)
    } else {
        PlatformColors(statusBar = Color.White, navigationBar = Color.White)
    }

/**
 * Each listed role is copied by name from the palette into Material's light scheme. Any role
 * Material has that is not listed here keeps lightColorScheme's default.
 */
fun lightScheme(palette: ColorPalette): ColorScheme = with(palette) {
    lightColorScheme(
        primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer, inversePrimary = inversePrimary,
        secondary = secondary, onSecondary = onSecondary, secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer, tertiary = tertiary, onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer, onTertiaryContainer = onTertiaryContainer,
        background = background, onBackground = onBackground, surface = surface, onSurface = onSurface,
        surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint,
        inverseSurface = inverseSurface, inverseOnSurface = inverseOnSurface, error = error,
        onError = onError, errorContainer = errorContainer, onErrorContainer = onErrorContainer,
        outline = outline, outlineVariant = outlineVariant, scrim = scrim, surfaceBright = surfaceBright,
        surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh,
        surfaceContainerHighest = surfaceContainerHighest, surfaceContainerLow = surfaceContainerLow,
        surfaceContainerLowest = surfaceContainerLowest, surfaceDim = surfaceDim,
    )
}

/**
 * This is the same mapping as lightScheme, but over darkColorScheme, so any role left out takes
 * Material's dark default instead. The caller must pass the dark palette for the scheme to match.
 */
fun darkScheme(palette: ColorPalette): ColorScheme = with(palette) {
    darkColorScheme(
        primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer, inversePrimary = inversePrimary,
        secondary = secondary, onSecondary = onSecondary, secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer, tertiary = tertiary, onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer, onTertiaryContainer = onTertiaryContainer,
        background = background, onBackground = onBackground, surface = surface, onSurface = onSurface,
        surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint,
        inverseSurface = inverseSurface, inverseOnSurface = inverseOnSurface, error = error,
        onError = onError, errorContainer = errorContainer, onErrorContainer = onErrorContainer,
        outline = outline, outlineVariant = outlineVariant, scrim = scrim, surfaceBright = surfaceBright,
        surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh,
        surfaceContainerHighest = surfaceContainerHighest, surfaceContainerLow = surfaceContainerLow,
        surfaceContainerLowest = surfaceContainerLowest, surfaceDim = surfaceDim,
    )
}

/**
 * The roles a Material colour scheme has no slot for.
 */
fun extended(palette: ColorPalette, platformColors: PlatformColors): ExtendedColors =
    ExtendedColors(
        primaryTint = palette.primaryTint,
        brand = palette.brand,
        disabled = palette.disabled,
        onDisabled = palette.onDisabled,
        pressed = palette.pressed,
        topAppBarColors = palette.topAppBarColors,
        platformColors = platformColors,
    )

/**
 * A static local makes any change to the provided value recompose everything under the provider,
 * not only its readers. The default factory throws through error, so a read outside a service
 * theme crashes rather than drawing with invented colours.
 */
val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf {
    error("No ExtendedColors provided: wrap the content in a service theme")
}
