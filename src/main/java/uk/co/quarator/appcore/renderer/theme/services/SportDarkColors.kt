/*
 * Defines the dark set of Sport colors as a ColorPalette singleton, matching the light Sport
 * palette slot for slot with fixed ARGB values or the shared fallback color. topAppBarColors is
 * derived from surface and primary, so it follows any change to those two.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color

import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * Dark color palette used in Sport. Colors without a dedicated value use
 * the fallback color.
 */
object SportDarkColors : ColorPalette {

    override val primary = Color(0xFFFFD53C)
    /**
     * Unlike the Sounds and Sport light palettes, this tint uses the RGB of primary rather than
     * brand, at alpha 0x1F, about 12%.
     */
    override val primaryTint = Color(0x1FFFD53C)
    override val brand = Color(0xFFFFD230)
    override val onPrimary = Color(0xFF171000)
    override val primaryContainer = Color(0xFF574500)
    override val onPrimaryContainer = Color(0xFFFFE084)
    override val inversePrimary = ColorConstants.fallbackColor
    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor
    override val secondaryContainer = Color(0xFF514623)
    override val onSecondaryContainer = Color(0xFFF3E1B3)
    override val tertiary = ColorConstants.fallbackColor
    override val onTertiary = ColorConstants.fallbackColor
    override val tertiaryContainer = ColorConstants.fallbackColor
    override val onTertiaryContainer = ColorConstants.fallbackColor
    override val background = ColorConstants.fallbackColor
    override val onBackground = ColorConstants.fallbackColor
    override val error = Color(0xFFFFB4AB)
    override val onError = Color(0xFF690005)
    override val errorContainer = ColorConstants.fallbackColor
    override val onErrorContainer = ColorConstants.fallbackColor
    override val outline = Color(0xFF919191)
    override val outlineVariant = Color(0xFF474747)
    override val scrim = ColorConstants.fallbackColor
    /**
     * Here surfaceDim equals surface and surfaceBright is lighter, while in the light palettes it
     * is surfaceBright that equals surface.
     */
    override val surface = Color(0xFF121414)
    override val surfaceBright = Color(0xFF38393A)
    override val surfaceDim = Color(0xFF121414)
    override val onSurface = Color(0xFFE2E2E2)
    override val surfaceVariant = Color(0xFF262626)
    override val onSurfaceVariant = Color(0xFFC6C6C6)
    override val surfaceTint = ColorConstants.fallbackColor
    override val inverseSurface = ColorConstants.fallbackColor
    override val inverseOnSurface = ColorConstants.fallbackColor
    /**
     * The container ramp grows lighter from lowest to highest, the reverse of the ramp in the
     * light palettes.
     */
    override val surfaceContainerLowest = Color(0xFF0E0E0E)
    override val surfaceContainerLow = Color(0xFF1B1B1B)
    override val surfaceContainer = Color(0xFF1F1F1F)
    override val surfaceContainerHigh = Color(0xFF282A2B)
    override val surfaceContainerHighest = Color(0xFF333535)

    /**
     * These are light-toned overlays for a dark background: alpha 0x1F is about 12% and 0x61 about
     * 38%, and disabled and pressed share one value.
     */
    override val disabled: Color = Color(0x1FE6E1E5)
    override val onDisabled: Color = Color(0x61E6E1E5)
    override val pressed: Color = Color(0x1FE6E1E5)

    /**
     * This is kept after surface and primary because object properties initialize in declaration
     * order.
     */
    override val topAppBarColors = TopAppBarColors(
        surface,
        primary
    )
}
