/*
 * Supplies the Bitesize light theme's colour roles as one Kotlin object implementing ColorPalette,
 * and bitesizeServiceTheme passes it to ServiceThemeImpl as the light palette. Each role is a
 * fixed 32-bit ARGB literal read by Compose Color, with the top byte as alpha, or
 * ColorConstants.fallbackColor where Bitesize sets no colour. No value is computed at runtime
 * except topAppBarColors, which reads surface and primary. Object properties initialise in
 * declaration order, so that property must stay below both, or it would read them before they are
 * set.
 */
package uk.co.quarator.appcore.renderer.theme.services

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors
import uk.co.quarator.appcore.renderer.theme.color.ColorConstants
import uk.co.quarator.appcore.renderer.theme.color.ColorPalette

/**
 * Bitesize light color palette.
 *
 * Colors without a Bitesize value use [ColorConstants.fallbackColor].
 */
object BitesizeLightColors : ColorPalette {
    // ── Primary ──────────────────────────────────────────────────────────────────
    override val primary = Color(0xFF963CE1)
    /**
     * The alpha byte 0x1F is 31 of 255, about 0.12, over the same RGB as primary; it is a separate
     * literal, so a change to primary must be copied here by hand.
     */
    override val primaryTint: Color = Color(0x1F963CE1)               // primary at 12% opacity
    /**
     * This is a separate literal rather than a reference to primary, so the two drift apart if
     * only one is edited.
     */
    override val brand: Color = Color(0xFF963CE1)                     // same as primary
    override val onPrimary = Color(0xFFFFFFFF)
    override val primaryContainer = Color(0xFFF1DAFF)
    override val onPrimaryContainer = Color(0xFF2D004F)
    override val inversePrimary = ColorConstants.fallbackColor         // centralised non-null fallback

    // ── Secondary ────────────────────────────────────────────────────────────────
    override val secondary = ColorConstants.fallbackColor
    override val onSecondary = ColorConstants.fallbackColor
    override val secondaryContainer = Color(0xFFF1DAFF)                // same as primary-container
    override val onSecondaryContainer = Color(0xFF251434)

    // ── Tertiary ─────────────────────────────────────────────────────────────────
    override val tertiary = ColorConstants.fallbackColor
    override val onTertiary = ColorConstants.fallbackColor
    override val tertiaryContainer = ColorConstants.fallbackColor
    override val onTertiaryContainer = ColorConstants.fallbackColor

    // ── Background ───────────────────────────────────────────────────────────────
    override val background = ColorConstants.fallbackColor
    override val onBackground = ColorConstants.fallbackColor

    // ── Error ────────────────────────────────────────────────────────────────────
    override val error = Color(0xFFBA1A1A)
    override val onError = Color(0xFFFFFFFF)
    override val errorContainer = ColorConstants.fallbackColor
    override val onErrorContainer = ColorConstants.fallbackColor

    // ── Outline / Surfaces ───────────────────────────────────────────────────────
    override val outline = Color(0xFF777777)
    override val outlineVariant = Color(0xFFC6C6C6)
    override val scrim = ColorConstants.fallbackColor
    /**
     * topAppBarColors uses this as its container colour, so changing it also changes the top app
     * bar background.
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
     * The five container levels darken step by step, from FFFFFF at Lowest through F3F3F3, EEEEEE
     * and E8E8E8 to E2E2E2 at Highest.
     */
    override val surfaceContainerLowest = Color(0xFFFFFFFF)
    override val surfaceContainerLow = Color(0xFFF3F3F3)
    override val surfaceContainer = Color(0xFFEEEEEE)
    override val surfaceContainerHigh = Color(0xFFE8E8E8)
    override val surfaceContainerHighest = Color(0xFFE2E2E2)

    // ── State colours ────────────────────────────────────────────────────────────
    override val disabled: Color = Color(0x1F141414)
    /**
     * It has the same RGB as disabled with alpha 0x61, 97 of 255 or about 0.38, so content on a
     * disabled fill is drawn more opaque than the fill itself.
     */
    override val onDisabled: Color = Color(0x61141414)
    /**
     * Identical to disabled.
     */
    override val pressed: Color = Color(0x1F141414)

    /** Bitesize light top app bar: surface background, primary content. */
    override val topAppBarColors = TopAppBarColors(
        containerColor = surface,
        contentColor = primary,
    )
}
