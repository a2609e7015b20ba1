/*
 * Supplies the dark-mode colours of one ColorPalette as fixed constants. The private Values object
 * holds every colour, and each public override is a getter that reads the matching Values field.
 * As a result, the JVM initialises Values on the first read of any palette property, not when the
 * outer object loads. Roles without a colour of their own here resolve to
 * ColorConstants.fallbackColor, so they all render identically. Nothing changes after
 * initialisation, so no call order is needed.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

object NewsDarkColors : ColorPalette {
    /**
     * Properties here initialise in declaration order, so topAppBarColors, which is built from
     * surface and primary, has to stay declared below both of them.
     */
    private object Values {
        // Primary group
        val primary: Color = Color(0xFFFF453A)
        /**
         * Same RGB as primary but with alpha 0x1F instead of 0xFF, that is 31/255 or about 12%
         * opacity, giving a faint wash of the primary colour over whatever lies beneath.
         */
        val primaryTint: Color = Color(0x1FFF453A)
        /**
         * Unlike in NewsLightColors, brand differs from primary here (0xFFB80000 against
         * 0xFFFF453A), so code that needs the fixed brand colour in dark mode must read brand
         * rather than primary.
         */
        val brand: Color = Color(0xFFB80000)
        val onPrimary: Color = Color(0xFF2D0000)
        val primaryContainer: Color = Color(0xFF930000)
        val onPrimaryContainer: Color = Color(0xFFFFDAD4)
        val inversePrimary: Color = ColorConstants.fallbackColor

        // Secondary group
        val secondary: Color = ColorConstants.fallbackColor
        val onSecondary: Color = ColorConstants.fallbackColor
        val secondaryContainer: Color = Color(0xFF6E372F)
        val onSecondaryContainer: Color = Color(0xFFFFDAD4)

        // Tertiary group
        val tertiary: Color = ColorConstants.fallbackColor
        /**
         * The tertiary and background groups fall back entirely, so changing
         * ColorConstants.fallbackColor changes all of these roles at once.
         */
        val onTertiary: Color = ColorConstants.fallbackColor
        val tertiaryContainer: Color = ColorConstants.fallbackColor
        val onTertiaryContainer: Color = ColorConstants.fallbackColor

        // Background group
        val background: Color = ColorConstants.fallbackColor
        val onBackground: Color = ColorConstants.fallbackColor

        // Error group
        val error: Color = Color(0xFFFFB4AB)
        val onError: Color = Color(0xFF690005)
        val errorContainer: Color = ColorConstants.fallbackColor
        val onErrorContainer: Color = ColorConstants.fallbackColor

        // App surface-group colors
        val outline: Color = Color(0xFF919191)
        val outlineVariant: Color = Color(0xFF474747)
        val scrim: Color = ColorConstants.fallbackColor

        val surface: Color = Color(0xFF121414)
        val surfaceBright: Color = Color(0xFF38393A)
        /**
         * Equal to surface (0xFF121414) in this palette, while surfaceBright is lighter at
         * 0xFF38393A.
         */
        val surfaceDim: Color = Color(0xFF121414)
        val onSurface: Color = Color(0xFFE2E2E2)
        val surfaceVariant: Color = Color(0xFF262626)
        val onSurfaceVariant: Color = Color(0xFFC6C6C6)
        val surfaceTint: Color = ColorConstants.fallbackColor
        val inverseSurface: Color = ColorConstants.fallbackColor
        val inverseOnSurface: Color = ColorConstants.fallbackColor

        // Surface-container group
        val surfaceContainerLowest: Color = Color(0xFF0E0E0E)
        /**
         * Container shades rise from 0xFF0E0E0E at the lowest level to 0xFF333535 at the highest,
         * so higher container levels are lighter in this dark palette.
         */
        val surfaceContainerLow: Color = Color(0xFF1B1B1B)
        val surfaceContainer: Color = Color(0xFF1F1F1F)
        val surfaceContainerHigh: Color = Color(0xFF282A2B)
        val surfaceContainerHighest: Color = Color(0xFF333535)

        // State Colors
        val disabled = Color(0x1FE6E1E5)
        /**
         * Keeps the RGB of disabled and pressed, which share alpha 0x1F (about 12%), but at alpha
         * 0x61, 97/255 or about 38%, so disabled content stays more visible than the disabled fill
         * under it.
         */
        val onDisabled = Color(0x61E6E1E5)
        val pressed = Color(0x1FE6E1E5)

        // TopAppBarColors
        val topAppBarColors =
            TopAppBarColors(
                containerColor = surface,
                contentColor = primary,
            )
    }

    /**
     * Overrides are getters without backing fields, and a new Values entry is reachable by callers
     * only through a matching override here.
     */
    override val primary: Color get() = Values.primary
    override val primaryTint: Color get() = Values.primaryTint
    override val brand: Color get() = Values.brand
    override val onPrimary: Color get() = Values.onPrimary
    override val primaryContainer: Color get() = Values.primaryContainer
    override val onPrimaryContainer: Color get() = Values.onPrimaryContainer
    override val inversePrimary: Color get() = Values.inversePrimary
    override val secondary: Color get() = Values.secondary
    override val onSecondary: Color get() = Values.onSecondary
    override val secondaryContainer: Color get() = Values.secondaryContainer
    override val onSecondaryContainer: Color get() = Values.onSecondaryContainer
    override val tertiary: Color get() = Values.tertiary
    override val onTertiary: Color get() = Values.onTertiary
    override val tertiaryContainer: Color get() = Values.tertiaryContainer
    override val onTertiaryContainer: Color get() = Values.onTertiaryContainer
    override val background: Color get() = Values.background
    override val onBackground: Color get() = Values.onBackground
    override val error: Color get() = Values.error
    override val onError: Color get() = Values.onError
    override val errorContainer: Color get() = Values.errorContainer
    override val onErrorContainer: Color get() = Values.onErrorContainer
    override val outline: Color get() = Values.outline
    override val outlineVariant: Color get() = Values.outlineVariant
    override val scrim: Color get() = Values.scrim
    override val surface: Color get() = Values.surface
    override val surfaceBright: Color get() = Values.surfaceBright
    override val surfaceDim: Color get() = Values.surfaceDim
    override val onSurface: Color get() = Values.onSurface
    override val surfaceVariant: Color get() = Values.surfaceVariant
    override val onSurfaceVariant: Color get() = Values.onSurfaceVariant
    override val surfaceTint: Color get() = Values.surfaceTint
    override val inverseSurface: Color get() = Values.inverseSurface
    override val inverseOnSurface: Color get() = Values.inverseOnSurface
    override val surfaceContainerLowest: Color get() = Values.surfaceContainerLowest
    override val surfaceContainerLow: Color get() = Values.surfaceContainerLow
    override val surfaceContainer: Color get() = Values.surfaceContainer
    override val surfaceContainerHigh: Color get() = Values.surfaceContainerHigh
    override val surfaceContainerHighest: Color get() = Values.surfaceContainerHighest
    override val disabled: Color get() = Values.disabled
    override val onDisabled: Color get() = Values.onDisabled
    override val pressed: Color get() = Values.pressed

    /**
     * Returns the one TopAppBarColors instance built in Values, so every read gets the same
     * object. The bar uses surface as its container and primary for its content, whereas
     * NewsLightColors fills the bar with primary and draws onPrimary on it.
     */
    override val topAppBarColors: TopAppBarColors get() = Values.topAppBarColors
}
