/*
 * Supplies the iPlayer dark theme's colour roles as a ColorPalette object of fixed ARGB literals,
 * with the top byte as alpha and ColorConstants.fallbackColor for roles iPlayer leaves unset. Its
 * tones run opposite to the light palettes, with dark surfaces and light text and outlines.
 * topAppBarColors reads surface and primary and relies on both being declared above it, because
 * object properties initialise in order.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * iPlayer dark color palette.
 *
 * Colors without an iPlayer value use [ColorConstants.fallbackColor].
 */
object IPlayerDarkColors : ColorPalette {
    override val primary = Color(0xFFFE59AA)
    /**
     * In IPlayerLightColors the tint carries the brand RGB; here the tint follows primary FE59AA,
     * not brand FF4C98.
     */
    override val primaryTint = Color(0x1FFE59AA)             // primary at 12% opacity
    /**
     * It differs from primary (FF4C98 against FE59AA), so brand and primary are not
     * interchangeable in dark mode.
     */
    override val brand = Color(0xFFFF4C98)                   // same in dark mode
    override val onPrimary = Color(0xFF2B0012)
    override val primaryContainer = Color(0xFF8E004B)
    override val onPrimaryContainer = Color(0xFFFFD9E2)
    override val inversePrimary: Color = ColorConstants.fallbackColor

    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor
    override val secondaryContainer = Color(0xFF673848)
    override val onSecondaryContainer = Color(0xFFFFD9E2)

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
     * This is also the top app bar background, and it equals surfaceDim, so dim and default
     * surfaces render alike.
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
     * The container levels lighten step by step, from 0E0E0E at Lowest through 1B1B1B, 1F1F1F and
     * 282A2B to 333535 at Highest, the reverse of the light palettes.
     */
    override val surfaceContainerLowest = Color(0xFF0E0E0E)
    override val surfaceContainerLow = Color(0xFF1B1B1B)
    override val surfaceContainer = Color(0xFF1F1F1F)
    override val surfaceContainerHigh = Color(0xFF282A2B)
    override val surfaceContainerHighest = Color(0xFF333535)

    /**
     * It uses a light grey, E6E1E5, where the light palettes use the dark grey 141414, so these
     * overlays lighten what lies beneath them. The alphas 0x1F, 0x61 and 0x1F give about 12%, 38%
     * and 12%.
     */
    override val disabled: Color = Color(0x1FE6E1E5)
    override val onDisabled: Color = Color(0x61E6E1E5)
    override val pressed: Color = Color(0x1FE6E1E5)

    /** iPlayer dark top app bar: surface background, primary content. */
    override val topAppBarColors = TopAppBarColors(containerColor = surface, contentColor = primary)
}
