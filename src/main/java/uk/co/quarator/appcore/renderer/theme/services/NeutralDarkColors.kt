/*
 * Defines the dark colour palette of the neutral theme as a singleton that implements
 * ColorPalette. Each colour role is first held in a private value and then exposed through the
 * matching override, so a colour used by several roles is written once. Roles without a chosen
 * dark colour all point at ColorConstants.fallbackColor, so they resolve to one shared value.
 * NeutralServiceTheme pairs this palette with NeutralLightColors.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

object NeutralDarkColors : ColorPalette {
    private val primaryColor = Color(0xFF73B5FF)
    /**
     * Uses the RGB of primaryColor at alpha 0x1F, which is 31/255 or about 12% opacity, giving a
     * faint wash of the primary colour.
     */
    private val primaryTintColor = Color(0x1F73B5FF)
    /**
     * In this palette brand is a different value from primary, whereas NeutralLightColors uses one
     * value for both.
     */
    private val brandColor = Color(0xFF0071F1)
    private val onPrimaryColor = Color(0xFF00102D)
    /**
     * Every role set to fallbackColor is one with no dedicated dark colour, so changing
     * ColorConstants.fallbackColor changes all of them at once.
     */
    private val inversePrimaryColor = ColorConstants.fallbackColor
    private val secondaryColor = ColorConstants.fallbackColor
    private val onSecondaryColor = ColorConstants.fallbackColor
    private val tertiaryColor = ColorConstants.fallbackColor
    private val onTertiaryColor = ColorConstants.fallbackColor
    private val tertiaryContainerColor = ColorConstants.fallbackColor
    private val onTertiaryContainerColor = ColorConstants.fallbackColor
    private val backgroundColor = ColorConstants.fallbackColor
    private val onBackgroundColor = ColorConstants.fallbackColor
    private val primaryContainerColor = Color(0xFF004395)
    private val onPrimaryContainerColor = Color(0xFFD8E2FF)
    private val secondaryContainerColor = Color(0xFF3A4763)
    private val onSecondaryContainerColor = Color(0xFFD8E2FF)
    private val errorColor = Color(0xFFFFB4AB)
    private val onErrorColor = Color(0xFF690005)
    private val errorContainerColor = ColorConstants.fallbackColor
    private val onErrorContainerColor = ColorConstants.fallbackColor
    private val outlineColor = Color(0xFF919191)
    private val outlineVariantColor = Color(0xFF474747)
    private val scrimColor = ColorConstants.fallbackColor
    private val surfaceColor = Color(0xFF121414)
    private val surfaceBrightColor = Color(0xFF38393A)
    /**
     * Has the same value as surfaceColor, so surfaceDim and surface render identically in dark
     * mode.
     */
    private val surfaceDimColor = Color(0xFF121414)
    private val onSurfaceColor = Color(0xFFE2E2E2)
    private val surfaceVariantColor = Color(0xFF262626)
    private val onSurfaceVariantColor = Color(0xFFC6C6C6)
    private val surfaceTintColor = ColorConstants.fallbackColor
    private val inverseSurfaceColor = ColorConstants.fallbackColor
    private val inverseOnSurfaceColor = ColorConstants.fallbackColor
    /**
     * The container ladder gets lighter step by step, from 0E0E0E at lowest to 333535 at highest,
     * so higher containers sit lighter than the 121414 surface.
     */
    private val surfaceContainerLowestColor = Color(0xFF0E0E0E)
    private val surfaceContainerLowColor = Color(0xFF1B1B1B)
    private val surfaceContainerColor = Color(0xFF1F1F1F)
    private val surfaceContainerHighColor = Color(0xFF282A2B)
    private val surfaceContainerHighestColor = Color(0xFF333535)
    /**
     * disabled and pressed share E6E1E5 at alpha 0x1F (about 12%), while onDisabled uses the same
     * RGB at alpha 0x61 (97/255, about 38%), so disabled content is more opaque than the disabled
     * fill.
     */
    private val disabledColor = Color(0x1FE6E1E5)
    private val onDisabledColor = Color(0x61E6E1E5)
    private val pressedColor = Color(0x1FE6E1E5)

    /**
     * The private values must stay declared above these overrides, because object properties
     * initialise top to bottom and an override placed first would read a field that is not yet
     * set.
     */
    override val background: Color = backgroundColor
    override val brand: Color = brandColor
    override val disabled: Color = disabledColor
    override val error: Color = errorColor
    override val errorContainer: Color = errorContainerColor
    override val inverseOnSurface: Color = inverseOnSurfaceColor
    override val inversePrimary: Color = inversePrimaryColor
    override val inverseSurface: Color = inverseSurfaceColor
    override val onBackground: Color = onBackgroundColor
    override val onDisabled: Color = onDisabledColor
    override val onError: Color = onErrorColor
    override val onErrorContainer: Color = onErrorContainerColor
    override val onPrimary: Color = onPrimaryColor
    override val onPrimaryContainer: Color = onPrimaryContainerColor
    override val onSecondary: Color = onSecondaryColor
    override val onSecondaryContainer: Color = onSecondaryContainerColor
    override val onSurface: Color = onSurfaceColor
    override val onSurfaceVariant: Color = onSurfaceVariantColor
    override val onTertiary: Color = onTertiaryColor
    override val onTertiaryContainer: Color = onTertiaryContainerColor
    override val outline: Color = outlineColor
    override val outlineVariant: Color = outlineVariantColor
    override val pressed = pressedColor
    override val primary: Color = primaryColor
    override val primaryContainer: Color = primaryContainerColor
    override val primaryTint: Color = primaryTintColor
    override val scrim: Color = scrimColor
    override val secondary: Color = secondaryColor
    override val secondaryContainer: Color = secondaryContainerColor
    override val surface: Color = surfaceColor
    override val surfaceBright: Color = surfaceBrightColor
    override val surfaceContainer: Color = surfaceContainerColor
    override val surfaceContainerHigh: Color = surfaceContainerHighColor
    override val surfaceContainerHighest: Color = surfaceContainerHighestColor
    override val surfaceContainerLow: Color = surfaceContainerLowColor
    override val surfaceContainerLowest: Color = surfaceContainerLowestColor
    override val surfaceDim: Color = surfaceDimColor
    override val surfaceTint: Color = surfaceTintColor
    override val surfaceVariant: Color = surfaceVariantColor
    override val tertiary: Color = tertiaryColor
    override val tertiaryContainer: Color = tertiaryContainerColor
    /**
     * The top app bar reuses the surface colour as its container and the primary colour for its
     * content, and it passes null for largeContentColor instead of a palette colour.
     */
    override val topAppBarColors: TopAppBarColors =
        TopAppBarColors(
            containerColor = surfaceColor,
            contentColor = primaryColor,
            largeContentColor = null,
        )
}
