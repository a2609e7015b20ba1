/*
 * Defines the light Weather palette as a stateless singleton of fixed ARGB colours. Roles it does
 * not set itself take the shared ColorConstants.fallbackColor.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * The light colour palette of the Weather service.
 */
internal object WeatherLightColors : ColorPalette {
    /**
     * Here primary and brand are the same colour, unlike the dark palette, whose primary is
     * lighter than its brand.
     */
    override val primary: Color = Color(0xFF067EB3)
    /**
     * This is primary's RGB at alpha 0x1F, about 12% opacity.
     */
    override val primaryTint: Color = Color(0x1F067EB3)
    override val brand: Color = Color(0xFF067EB3)
    override val onPrimary: Color = Color(0xFFFFFFFF)
    /**
     * This is a light container with dark text on it. The dark palette reverses the pair and
     * reuses this value as its onPrimaryContainer.
     */
    override val primaryContainer: Color = Color(0xFFC8E6FF)
    override val onPrimaryContainer: Color = Color(0xFF001E2F)
    override val inversePrimary: Color = ColorConstants.fallbackColor

    override val secondary: Color = ColorConstants.fallbackColor
    override val onSecondary: Color = ColorConstants.fallbackColor
    override val secondaryContainer: Color = Color(0xFFD3E5F4)
    override val onSecondaryContainer: Color = Color(0xFF0C1D29)

    override val tertiary: Color = ColorConstants.fallbackColor
    override val onTertiary: Color = ColorConstants.fallbackColor
    override val tertiaryContainer: Color = ColorConstants.fallbackColor
    override val onTertiaryContainer: Color = ColorConstants.fallbackColor

    override val background: Color = ColorConstants.fallbackColor
    override val onBackground: Color = ColorConstants.fallbackColor

    override val error: Color = Color(0xFFBA1A1A)
    override val onError: Color = Color(0xFFFFFFFF)
    override val errorContainer: Color = ColorConstants.fallbackColor
    override val onErrorContainer: Color = ColorConstants.fallbackColor

    override val outline: Color = Color(0xFF777777)
    override val outlineVariant: Color = Color(0xFFC6C6C6)
    override val scrim: Color = ColorConstants.fallbackColor

    /**
     * surface and surfaceBright are equal, while surfaceDim is darker.
     */
    override val surface: Color = Color(0xFFF9F9F9)
    override val surfaceBright: Color = Color(0xFFF9F9F9)
    override val surfaceDim: Color = Color(0xFFDADADA)
    override val onSurface: Color = Color(0xFF1B1B1B)
    override val surfaceVariant: Color = Color(0xFFF1F1F1)
    override val onSurfaceVariant: Color = Color(0xFF474747)
    override val surfaceTint: Color = ColorConstants.fallbackColor
    override val inverseSurface: Color = ColorConstants.fallbackColor
    override val inverseOnSurface: Color = ColorConstants.fallbackColor
    /**
     * Container tones darken from Lowest, which is white, to Highest, the reverse of the order in
     * the dark palette.
     */
    override val surfaceContainerLowest: Color = Color(0xFFFFFFFF)
    override val surfaceContainerLow: Color = Color(0xFFF3F3F3)
    override val surfaceContainer: Color = Color(0xFFEEEEEE)
    override val surfaceContainerHigh: Color = Color(0xFFE8E8E8)
    override val surfaceContainerHighest: Color = Color(0xFFE2E2E2)
    /**
     * disabled and pressed share RGB 141414 at alpha 0x1F (about 12%), and onDisabled uses the
     * same RGB at 0x61 (about 38%). The dark palette uses a light RGB for these roles instead.
     */
    override val disabled: Color = Color(0x1F141414)
    override val onDisabled: Color = Color(0x61141414)
    override val pressed: Color = Color(0x1F141414)
    /**
     * This must stay declared after onPrimary, which it reads while the object initialises. Its
     * first argument is transparent and its third is null.
     */
    override val topAppBarColors: TopAppBarColors = TopAppBarColors(Color.Transparent, onPrimary, null)
}
