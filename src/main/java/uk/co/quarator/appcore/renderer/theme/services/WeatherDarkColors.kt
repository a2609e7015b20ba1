/*
 * Defines the dark Weather palette as a stateless singleton in which each role is a fixed ARGB
 * colour. Roles this palette does not set itself take the shared ColorConstants.fallbackColor.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * The dark colour palette of the Weather service.
 */
internal object WeatherDarkColors : ColorPalette {
    override val primary: Color = Color(0xFF4ABEF6)

    /**
     * This has the same RGB as primary but alpha 0x1F, about 12% opacity, so it gives a faint wash
     * of the primary colour.
     */
    override val primaryTint: Color = Color(0x1F4ABEF6)

    /**
     * This matches the light palette's primary and brand, so the brand stays the same in both
     * modes while primary is lighter here.
     */
    override val brand: Color = Color(0xFF067EB3)
    override val onPrimary: Color = Color(0xFF00131F)
    override val primaryContainer: Color = Color(0xFF004C6E)
    /**
     * This equals the light palette's primaryContainer, so the container colour and the text on it
     * swap between modes.
     */
    override val onPrimaryContainer: Color = Color(0xFFC8E6FF)
    override val inversePrimary: Color = ColorConstants.fallbackColor
    override val secondary: Color = ColorConstants.fallbackColor
    override val onSecondary: Color = ColorConstants.fallbackColor
    override val secondaryContainer: Color = Color(0xFF384955)
    override val onSecondaryContainer: Color = Color(0xFFD3E5F4)
    override val tertiary: Color = ColorConstants.fallbackColor
    override val onTertiary: Color = ColorConstants.fallbackColor
    override val tertiaryContainer: Color = ColorConstants.fallbackColor
    override val onTertiaryContainer: Color = ColorConstants.fallbackColor
    override val background: Color = ColorConstants.fallbackColor
    override val onBackground: Color = ColorConstants.fallbackColor
    override val error: Color = Color(0xFFFFB4AB)
    override val onError: Color = Color(0xFF690005)
    override val errorContainer: Color = ColorConstants.fallbackColor
    override val onErrorContainer: Color = ColorConstants.fallbackColor
    override val outline: Color = Color(0xFF919191)
    override val outlineVariant: Color = Color(0xFF474747)
    override val scrim: Color = ColorConstants.fallbackColor
    override val surface: Color = Color(0xFF121414)
    override val surfaceBright: Color = Color(0xFF38393A)
    override val surfaceDim: Color = Color(0xFF121414)
    override val onSurface: Color = Color(0xFFE2E2E2)
    override val surfaceVariant: Color = Color(0xFF262626)
    override val onSurfaceVariant: Color = Color(0xFFC6C6C6)
    override val surfaceTint: Color = ColorConstants.fallbackColor
    override val inverseSurface: Color = ColorConstants.fallbackColor
    override val inverseOnSurface: Color = ColorConstants.fallbackColor
    /**
     * Container tones get lighter from Lowest to Highest, the reverse of the order in the light
     * palette.
     */
    override val surfaceContainerLowest: Color = Color(0xFF0E0E0E)
    override val surfaceContainerLow: Color = Color(0xFF1B1B1B)
    override val surfaceContainer: Color = Color(0xFF1F1F1F)
    override val surfaceContainerHigh: Color = Color(0xFF282A2B)
    override val surfaceContainerHighest: Color = Color(0xFF333535)
    /**
     * disabled and pressed share this value, RGB E6E1E5 at alpha 0x1F (about 12%). onDisabled uses
     * the same RGB at 0x61 (about 38%).
     */
    override val disabled: Color = Color(0x1FE6E1E5)
    override val onDisabled: Color = Color(0x61E6E1E5)
    override val pressed: Color = Color(0x1FE6E1E5)
    /**
     * This reads onPrimary while the object initialises, so it must stay declared after onPrimary
     * or it would see an uninitialised value.
     */
    override val topAppBarColors: TopAppBarColors = TopAppBarColors(Color.Transparent, onPrimary, null)
}
