/*
 * Declares one service palette for one mode as values-free properties: the Material 3 colour roles
 * plus the app's own extras.
 */
package uk.co.quarator.appcore.renderer.theme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.api.model.TopAppBarColors

/**
 * The colour roles of one service in one mode: the Material 3 roles and the app's own extras.
 */
interface ColorPalette {
    val primary: Color
    /**
     * primaryTint, brand, disabled, onDisabled, pressed and topAppBarColors match the fields of
     * ExtendedColors, which carries them beside the Material scheme.
     */
    val primaryTint: Color
    val brand: Color
    val onPrimary: Color
    val primaryContainer: Color
    val onPrimaryContainer: Color
    val inversePrimary: Color
    val secondary: Color
    val onSecondary: Color
    val secondaryContainer: Color
    val onSecondaryContainer: Color
    val tertiary: Color
    val onTertiary: Color
    val tertiaryContainer: Color
    val onTertiaryContainer: Color
    val background: Color
    val onBackground: Color
    val error: Color
    val onError: Color
    val errorContainer: Color
    val onErrorContainer: Color
    val outline: Color
    val outlineVariant: Color
    val scrim: Color
    val surface: Color
    val surfaceBright: Color
    val surfaceDim: Color
    val onSurface: Color
    val surfaceVariant: Color
    val onSurfaceVariant: Color
    val surfaceTint: Color
    val inverseSurface: Color
    val inverseOnSurface: Color
    val surfaceContainerLowest: Color
    val surfaceContainerLow: Color
    val surfaceContainer: Color
    val surfaceContainerHigh: Color
    val surfaceContainerHighest: Color
    val disabled: Color
    val onDisabled: Color
    val pressed: Color
    /**
     * This is a group rather than one colour: the bar's container colour, its content colour and
     * an optional content colour for the large bar.
     */
    val topAppBarColors: TopAppBarColors
}
