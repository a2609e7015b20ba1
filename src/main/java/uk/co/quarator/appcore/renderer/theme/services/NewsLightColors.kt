/*
 * Supplies the light-mode counterpart of NewsDarkColors, with the same set of roles and the same
 * Values-plus-getter layout but different constants. Values is a nested object that the JVM
 * initialises on the first read of any palette property, and each getter then returns the stored
 * value, so results never change between reads. The roles this palette leaves to
 * ColorConstants.fallbackColor are the same ones NewsDarkColors leaves to it, so both modes share
 * one colour for them.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

object NewsLightColors : ColorPalette {
    /**
     * topAppBarColors reads primary and onPrimary from this object, and properties initialise top
     * to bottom, so it must stay declared after both of them.
     */
    private object Values {
        // Primary group
        val primary: Color = Color(0xFFB80000)
        /**
         * Primary's RGB at alpha 0x1F, 31/255 or about 12% opacity.
         */
        val primaryTint: Color = Color(0x1FB80000)
        /**
         * Identical to primary in light mode, while NewsDarkColors changes primary but keeps brand
         * at this value, so brand stays 0xFFB80000 in both News modes.
         */
        val brand: Color = Color(0xFFB80000)
        val onPrimary: Color = Color(0xFFFFFFFF)
        /**
         * secondaryContainer below reuses this same 0xFFFFDAD4, though each of the two containers
         * has its own on-colour.
         */
        val primaryContainer: Color = Color(0xFFFFDAD4)
        val onPrimaryContainer: Color = Color(0xFF410000)
        val inversePrimary: Color = ColorConstants.fallbackColor

        // Secondary group
        val secondary: Color = ColorConstants.fallbackColor
        val onSecondary: Color = ColorConstants.fallbackColor
        val secondaryContainer: Color = Color(0xFFFFDAD4)
        val onSecondaryContainer: Color = Color(0xFF370D08)

        // Tertiary group
        val tertiary: Color = ColorConstants.fallbackColor
        val onTertiary: Color = ColorConstants.fallbackColor
        val tertiaryContainer: Color = ColorConstants.fallbackColor
        val onTertiaryContainer: Color = ColorConstants.fallbackColor

        // Background group
        val background: Color = ColorConstants.fallbackColor
        val onBackground: Color = ColorConstants.fallbackColor

        // Error group
        val error: Color = Color(0xFFBA1A1A)
        /**
         * White, like onPrimary, for content drawn on the error fill.
         */
        val onError: Color = Color(0xFFFFFFFF)
        val errorContainer: Color = ColorConstants.fallbackColor
        val onErrorContainer: Color = ColorConstants.fallbackColor

        // App surface-group colors
        val outline: Color = Color(0xFF777777)
        val outlineVariant: Color = Color(0xFFC6C6C6)
        val scrim: Color = ColorConstants.fallbackColor

        val surface: Color = Color(0xFFF9F9F9)
        /**
         * surfaceBright equals surface at 0xFFF9F9F9, while surfaceDim is darker at 0xFFDADADA.
         */
        val surfaceBright: Color = Color(0xFFF9F9F9)
        val surfaceDim: Color = Color(0xFFDADADA)
        val onSurface: Color = Color(0xFF1B1B1B)
        val surfaceVariant: Color = Color(0xFFF1F1F1)
        val onSurfaceVariant: Color = Color(0xFF474747)
        val surfaceTint: Color = ColorConstants.fallbackColor
        val inverseSurface: Color = ColorConstants.fallbackColor
        val inverseOnSurface: Color = ColorConstants.fallbackColor

        // Surface-container group
        val surfaceContainerLowest: Color = Color(0xFFFFFFFF)
        /**
         * Container shades fall from 0xFFFFFFFF at the lowest level to 0xFFE2E2E2 at the highest,
         * so in light mode higher levels are darker, the opposite direction to the dark palettes.
         */
        val surfaceContainerLow: Color = Color(0xFFF3F3F3)
        val surfaceContainer: Color = Color(0xFFEEEEEE)
        val surfaceContainerHigh: Color = Color(0xFFE8E8E8)
        val surfaceContainerHighest: Color = Color(0xFFE2E2E2)

        // State Colors
        val disabled = Color(0x1F141414)
        /**
         * Shares RGB 0x141414 with disabled and pressed, which sit at alpha 0x1F (about 12%); at
         * alpha 0x61, about 38%, onDisabled stays more legible over the disabled fill.
         */
        val onDisabled = Color(0x61141414)
        val pressed = Color(0x1F141414)

        // TopAppBarColors
        val topAppBarColors =
            TopAppBarColors(
                containerColor = primary,
                contentColor = onPrimary,
            )
    }

    /**
     * Each getter forwards to Values without a backing field, and callers see these overrides, not
     * Values, through ColorPalette.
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
     * Returns the same object on every read: the bar fills with primary 0xFFB80000 and draws
     * onPrimary 0xFFFFFFFF on it, unlike the dark palettes, which use surface for the fill and
     * primary for the content.
     */
    override val topAppBarColors: TopAppBarColors get() = Values.topAppBarColors
}
