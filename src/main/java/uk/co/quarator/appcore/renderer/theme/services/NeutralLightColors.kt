/*
 * Defines the light colour palette of the neutral theme as a singleton that implements
 * ColorPalette, matching NeutralDarkColors role for role. Private values hold each colour and the
 * overrides publish them, so a shared colour is named once. Roles without a chosen light colour
 * all point at ColorConstants.fallbackColor and resolve to the same value. NeutralServiceTheme
 * pairs this palette with the dark palette.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

object NeutralLightColors : ColorPalette {
    private val primaryColor = Color(0xFF0071F1)
    /**
     * Uses primary RGB 0071F1 at alpha 0x1F, which is 31/255 or about 12% opacity, giving a faint
     * wash of the primary colour.
     */
    private val primaryTintColor = Color(0x1F0071F1)
    /**
     * brand and primary hold the same value here, so editing only one makes them diverge, as they
     * already do in the dark palette.
     */
    private val brandColor = Color(0xFF0071F1)
    private val onPrimaryColor = Color(0xFFFFFFFF)
    private val primaryContainerColor = Color(0xFFD8E2FF)
    private val onPrimaryContainerColor = Color(0xFF001A42)
    /**
     * Every role set to fallbackColor has no dedicated light colour, so a change to
     * ColorConstants.fallbackColor reaches all of them at once.
     */
    private val inversePrimaryColor = ColorConstants.fallbackColor
    private val secondaryColor = ColorConstants.fallbackColor
    private val onSecondaryColor = ColorConstants.fallbackColor
    private val secondaryContainerColor = Color(0xFFD8E2FF)
    private val onSecondaryContainerColor = Color(0xFF182540)
    private val tertiaryColor = ColorConstants.fallbackColor
    private val onTertiaryColor = ColorConstants.fallbackColor
    private val tertiaryContainerColor = ColorConstants.fallbackColor
    private val onTertiaryContainerColor = ColorConstants.fallbackColor
    private val backgroundColor = ColorConstants.fallbackColor
    private val onBackgroundColor = ColorConstants.fallbackColor
    private val errorColor = Color(0xFFBA1A1A)
    private val onErrorColor = Color(0xFFFFFFFF)
    private val errorContainerColor = ColorConstants.fallbackColor
    private val onErrorContainerColor = ColorConstants.fallbackColor
    private val outlineColor = Color(0xFF777777)
    private val outlineVariantColor = Color(0xFFC6C6C6)
    private val scrimColor = ColorConstants.fallbackColor
    private val surfaceColor = Color(0xFFF9F9F9)
    /**
     * Equals surfaceColor, so the bright variant adds no contrast in this palette, while
     * surfaceDim below is the darker DADADA.
     */
    private val surfaceBrightColor = Color(0xFFF9F9F9)
    private val surfaceDimColor = Color(0xFFDADADA)
    private val onSurfaceColor = Color(0xFF1B1B1B)
    private val surfaceVariantColor = Color(0xFFF1F1F1)
    private val onSurfaceVariantColor = Color(0xFF474747)
    private val surfaceTintColor = ColorConstants.fallbackColor
    private val inverseSurfaceColor = ColorConstants.fallbackColor
    private val inverseOnSurfaceColor = ColorConstants.fallbackColor
    /**
     * The container ladder darkens from pure white at lowest to E2E2E2 at highest, which is the
     * reverse direction of the dark palette.
     */
    private val surfaceContainerLowestColor = Color(0xFFFFFFFF)
    private val surfaceContainerLowColor = Color(0xFFF3F3F3)
    private val surfaceContainerColor = Color(0xFFEEEEEE)
    private val surfaceContainerHighColor = Color(0xFFE8E8E8)
    private val surfaceContainerHighestColor = Color(0xFFE2E2E2)
    /**
     * disabled and pressed share 141414 at alpha 0x1F (about 12%), while onDisabled uses the same
     * RGB at alpha 0x61 (about 38%), so disabled content is more opaque than its fill.
     */
    private val disabledColor = Color(0x1F141414)
    private val onDisabledColor = Color(0x61141414)
    private val pressedColor = Color(0x1F141414)

    /**
     * These overrides read the private values declared above them, and object properties
     * initialise in declaration order, so the private block has to stay first.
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
     * The top app bar takes surfaceColor (F9F9F9) as its container and primaryColor as its
     * content, and it passes null for largeContentColor instead of a palette colour.
     */
    override val topAppBarColors: TopAppBarColors =
        TopAppBarColors(
            containerColor = surfaceColor,
            contentColor = primaryColor,
            largeContentColor = null,
        )
}
