/*
 * Defines the light set of Sounds colors as one singleton implementing ColorPalette. Each slot is
 * either a fixed ARGB value or the shared ColorConstants.fallbackColor, and topAppBarColors is
 * built from two slots declared above it. SoundsServiceTheme passes this object to
 * ServiceThemeImpl as the light palette, next to the dark one.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color

import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * Light color palette used in Sounds. Colors without a dedicated value use
 * the fallback color.
 */
object SoundsLightColors : ColorPalette {

    override val primary: Color = Color(0xFFD24712)
    /**
     * Compose reads these Longs as 0xAARRGGBB, so the leading 0x1F gives about 12% opacity (31 of
     * 255) over the same RGB as brand.
     */
    override val primaryTint: Color = Color(0x1FFA6400)
    override val brand: Color = Color(0xFFFA6400)
    override val onPrimary: Color = Color(0xFFFFFFFF)
    override val primaryContainer: Color = Color(0xFFFFDBCD)
    override val onPrimaryContainer: Color = Color(0xFF360F00)

    /**
     * Slots set to fallbackColor have no explicit type and all share that one value, so changing
     * ColorConstants.fallbackColor changes every one of them at once.
     */
    override val inversePrimary = ColorConstants.fallbackColor
    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor

    override val secondaryContainer: Color = Color(0xFFFFDBCD)
    override val onSecondaryContainer: Color = Color(0xFF331203)

    override val tertiary = ColorConstants.fallbackColor
    override val onTertiary = ColorConstants.fallbackColor
    override val tertiaryContainer = ColorConstants.fallbackColor
    override val onTertiaryContainer = ColorConstants.fallbackColor
    override val background = ColorConstants.fallbackColor
    override val onBackground = ColorConstants.fallbackColor

    override val error: Color = Color(0xFFBA1A1A)
    override val onError: Color = Color(0xFFFFFFFF)
    override val errorContainer = ColorConstants.fallbackColor
    override val onErrorContainer = ColorConstants.fallbackColor

    override val outline: Color = Color(0xFF777777)
    override val outlineVariant: Color = Color(0xFFC6C6C6)
    override val scrim = ColorConstants.fallbackColor

    override val surface: Color = Color(0xFFF9F9F9)
    override val surfaceBright: Color = Color(0xFFF9F9F9)
    override val surfaceDim: Color = Color(0xFFDADADA)
    override val onSurface: Color = Color(0xFF1B1B1B)
    override val surfaceVariant: Color = Color(0xFFF1F1F1)
    override val onSurfaceVariant: Color = Color(0xFF474747)
    override val surfaceTint = ColorConstants.fallbackColor
    override val inverseSurface = ColorConstants.fallbackColor
    override val inverseOnSurface = ColorConstants.fallbackColor

    override val surfaceContainerLowest: Color = Color(0xFFFFFFFF)
    override val surfaceContainerLow: Color = Color(0xFFF3F3F3)
    override val surfaceContainer: Color = Color(0xFFEEEEEE)
    override val surfaceContainerHigh: Color = Color(0xFFE8E8E8)
    override val surfaceContainerHighest: Color = Color(0xFFE2E2E2)

    /**
     * Alpha 0x1F is about 12% and 0x61 about 38% (97 of 255), and disabled and pressed are the
     * same color here.
     */
    override val disabled: Color = Color(0x1F141414)
    override val onDisabled: Color = Color(0x61141414)
    override val pressed: Color = Color(0x1F141414)

    /**
     * This must stay below surface and primary, because object properties initialize in
     * declaration order; the two are passed positionally.
     */
    override val topAppBarColors = TopAppBarColors(
        surface,
        primary
    )
}
