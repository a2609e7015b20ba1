/*
 * Supplies one fixed dark palette as a singleton ColorPalette, giving each colour role a constant
 * ARGB value. Roles without their own shade share ColorConstants.fallbackColor. The top app bar
 * colours come from this palette's own surface and primary values.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

object BitesizeDarkColors : ColorPalette {
    override val primary: Color = Color(0xFFCB9CFF)
    /**
     * Same RGB as primary at alpha 0x1F, so it draws as a faint primary wash over whatever lies
     * beneath.
     */
    override val primaryTint: Color = Color(0x1FCB9CFF)
    override val brand: Color = Color(0xFF963CE1)
    override val onPrimary: Color = Color(0xFF1E0037)
    override val primaryContainer: Color = Color(0xFF6A00B0)
    override val onPrimaryContainer: Color = Color(0xFFF1DAFF)
    /**
     * Roles set to ColorConstants.fallbackColor share one value, so changing that constant changes
     * all of them together.
     */
    override val inversePrimary: Color = ColorConstants.fallbackColor
    override val secondary: Color = ColorConstants.fallbackColor
    override val onSecondary: Color = ColorConstants.fallbackColor
    override val secondaryContainer: Color = Color(0xFF523F62)
    override val onSecondaryContainer: Color = Color(0xFFF1DAFF)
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
    /**
     * surface and surfaceDim hold the same value, so UI picking either renders identically here.
     */
    override val surface: Color = Color(0xFF121414)
    override val surfaceBright: Color = Color(0xFF38393A)
    override val surfaceDim: Color = Color(0xFF121414)
    override val onSurface: Color = Color(0xFFE2E2E2)
    override val surfaceVariant: Color = Color(0xFF262626)
    override val onSurfaceVariant: Color = Color(0xFFC6C6C6)
    override val surfaceTint: Color = ColorConstants.fallbackColor
    override val inverseSurface: Color = ColorConstants.fallbackColor
    override val inverseOnSurface: Color = ColorConstants.fallbackColor
    override val surfaceContainerLowest: Color = Color(0xFF0E0E0E)
    override val surfaceContainerLow: Color = Color(0xFF1B1B1B)
    override val surfaceContainer: Color = Color(0xFF1F1F1F)
    override val surfaceContainerHigh: Color = Color(0xFF282A2B)
    override val surfaceContainerHighest: Color = Color(0xFF333535)
    /**
     * disabled and pressed are equal. onDisabled keeps the same RGB at alpha 0x61 rather than
     * 0x1F, so disabled content is more opaque than its overlay.
     */
    override val disabled: Color = Color(0x1FE6E1E5)
    override val onDisabled: Color = Color(0x61E6E1E5)
    override val pressed: Color = Color(0x1FE6E1E5)
    /**
     * Initializers run in declaration order, so this must stay below surface and primary. Placed
     * above them, it would read those fields before they are set.
     */
    override val topAppBarColors: TopAppBarColors = TopAppBarColors(surface, primary)
}
