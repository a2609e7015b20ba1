/*
 * Defines the light set of Sport colors as a ColorPalette singleton, each slot a fixed ARGB value
 * or the shared ColorConstants.fallbackColor. Its top app bar differs from the Sounds light and
 * Sport dark palettes: it is built from primary and onPrimary rather than surface and primary.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color

import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * Light color palette used in Sport. Colors without a dedicated value use
 * the fallback color.
 */
object SportLightColors : ColorPalette {

    override val primary = Color(0xFF387B12)
    /**
     * At alpha 0x1F (about 12%), this tint takes the RGB of brand, which differs from primary
     * here.
     */
    override val primaryTint = Color(0x1FFFD230)
    override val brand = Color(0xFFFFD230)
    override val onPrimary = Color(0xFFFFFFFF)
    override val primaryContainer = Color(0xFFFFE084)
    override val onPrimaryContainer = Color(0xFF231B00)
    /**
     * Each fallback slot shares the single ColorConstants.fallbackColor value and takes its type
     * from it.
     */
    override val inversePrimary = ColorConstants.fallbackColor
    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor
    override val secondaryContainer = Color(0xFFF3E1B3)
    override val onSecondaryContainer = Color(0xFF231B00)
    override val tertiary = ColorConstants.fallbackColor
    override val onTertiary = ColorConstants.fallbackColor
    override val tertiaryContainer = ColorConstants.fallbackColor
    override val onTertiaryContainer = ColorConstants.fallbackColor
    override val background = ColorConstants.fallbackColor
    override val onBackground = ColorConstants.fallbackColor
    override val error = Color(0xFFBA1A1A)
    override val onError = Color(0xFFFFFFFF)
    override val errorContainer = ColorConstants.fallbackColor
    override val onErrorContainer = ColorConstants.fallbackColor
    override val outline = Color(0xFF777777)
    override val outlineVariant = Color(0xFFC6C6C6)
    override val scrim = ColorConstants.fallbackColor
    /**
     * surfaceBright repeats surface, so bright and default surfaces render identically in this
     * palette.
     */
    override val surface = Color(0xFFF9F9F9)
    override val surfaceBright = Color(0xFFF9F9F9)
    override val surfaceDim = Color(0xFFDADADA)
    override val onSurface = Color(0xFF1B1B1B)
    override val surfaceVariant = Color(0xFFF1F1F1)
    override val onSurfaceVariant = Color(0xFF474747)
    override val surfaceTint = ColorConstants.fallbackColor
    override val inverseSurface = ColorConstants.fallbackColor
    override val inverseOnSurface = ColorConstants.fallbackColor
    /**
     * Container shades darken step by step from lowest, which is white, to highest.
     */
    override val surfaceContainerLowest = Color(0xFFFFFFFF)
    override val surfaceContainerLow = Color(0xFFF3F3F3)
    override val surfaceContainer = Color(0xFFEEEEEE)
    override val surfaceContainerHigh = Color(0xFFE8E8E8)
    override val surfaceContainerHighest = Color(0xFFE2E2E2)

    /**
     * These are dark-toned overlays: alpha 0x1F is about 12% and 0x61 about 38%, and disabled and
     * pressed are identical.
     */
    override val disabled: Color = Color(0x1F141414)
    override val onDisabled: Color = Color(0x61141414)
    override val pressed: Color = Color(0x1F141414)

    /**
     * This is placed after primary and onPrimary because object properties initialize in
     * declaration order, and the arguments are positional, so their order must match the
     * parameters of TopAppBarColors.
     */
    override val topAppBarColors = TopAppBarColors(
        primary,
        onPrimary
    )
}
