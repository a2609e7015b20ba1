/*
 * Supplies the iPlayer light theme's colour roles as a ColorPalette object of fixed ARGB literals,
 * with the top byte as alpha and ColorConstants.fallbackColor for roles iPlayer leaves unset. Its
 * pink primary, tint, brand and container roles differ from BitesizeLightColors. Its error,
 * outline, surface and state values repeat that palette literal for literal, but as separate
 * constants, so editing one palette never changes the other. topAppBarColors reads surface and
 * primary and must stay declared after them, since object properties initialise in order.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * iPlayer light color palette.
 *
 * Colors without an iPlayer value use [ColorConstants.fallbackColor].
 */
object IPlayerLightColors : ColorPalette {
    // ── Primary ──────────────────────────────────────────────────────────────────
    override val primary = Color(0xFFDC2878)
    /**
     * The tint takes its RGB from brand FF4C98, not from primary DC2878, so primary content and
     * its tint differ in shade; edits to brand must be copied here by hand.
     */
    override val primaryTint = Color(0x1FFF4C98)             // brand at 12% opacity
    /**
     * It is brighter than primary here; primary DC2878 is the darker pink that topAppBarColors
     * uses as its content colour.
     */
    override val brand = Color(0xFFFF4C98)
    override val onPrimary = Color(0xFFFFFFFF)
    override val primaryContainer = Color(0xFFFFD9E2)
    override val onPrimaryContainer = Color(0xFF3E001E)
    override val inversePrimary = ColorConstants.fallbackColor         // centralised non-null fallback

    // ── Secondary ────────────────────────────────────────────────────────────────
    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor
    /**
     * Same value as primaryContainer, FFD9E2, repeated as a literal.
     */
    override val secondaryContainer = Color(0xFFFFD9E2)
    override val onSecondaryContainer = Color(0xFF340E1D)

    // ── Tertiary ─────────────────────────────────────────────────────────────────
    override val tertiary = ColorConstants.fallbackColor
    override val onTertiary = ColorConstants.fallbackColor
    override val tertiaryContainer = ColorConstants.fallbackColor
    override val onTertiaryContainer = ColorConstants.fallbackColor

    // ── Background ───────────────────────────────────────────────────────────────
    override val background = ColorConstants.fallbackColor
    override val onBackground = ColorConstants.fallbackColor

    // ── Error ────────────────────────────────────────────────────────────────────
    override val error = Color(0xFFBA1A1A)          // matches Bitesize light error
    override val onError = Color(0xFFFFFFFF)
    override val errorContainer = ColorConstants.fallbackColor
    override val onErrorContainer = ColorConstants.fallbackColor

    // ── Outline / Surfaces ───────────────────────────────────────────────────────
    override val outline = Color(0xFF777777)
    /**
     * From here through surfaceContainerHighest, every value equals its BitesizeLightColors
     * counterpart.
     */
    override val outlineVariant = Color(0xFFC6C6C6)
    override val scrim = ColorConstants.fallbackColor
    override val surface = Color(0xFFF9F9F9)
    override val surfaceBright = Color(0xFFF9F9F9)
    override val surfaceDim = Color(0xFFDADADA)
    override val onSurface = Color(0xFF1B1B1B)
    override val surfaceVariant = Color(0xFFF1F1F1)
    override val onSurfaceVariant = Color(0xFF474747)
    override val surfaceTint = ColorConstants.fallbackColor
    override val inverseSurface = ColorConstants.fallbackColor
    override val inverseOnSurface = ColorConstants.fallbackColor
    override val surfaceContainerLowest = Color(0xFFFFFFFF)
    override val surfaceContainerLow = Color(0xFFF3F3F3)
    override val surfaceContainer = Color(0xFFEEEEEE)
    override val surfaceContainerHigh = Color(0xFFE8E8E8)
    override val surfaceContainerHighest = Color(0xFFE2E2E2)

    // ── State colours ────────────────────────────────────────────────────────────
    override val disabled: Color = Color(0x1F141414)   // dark grey at 12% opacity
    override val onDisabled: Color = Color(0x61141414) // dark grey at ~38% opacity
    override val pressed: Color = Color(0x1F141414)    // dark grey at 12% opacity

    /** iPlayer light top app bar: surface background, primary content. */
    override val topAppBarColors = TopAppBarColors(containerColor = surface, contentColor = primary)
}
