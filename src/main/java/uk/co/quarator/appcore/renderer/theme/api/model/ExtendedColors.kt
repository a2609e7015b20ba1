package uk.co.quarator.appcore.renderer.theme.api.model

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.theme.color.PlatformColors

/**
 * The service colours beyond the Material colour scheme.
 */
data class ExtendedColors(
    val primaryTint: Color,
    val brand: Color,
    val disabled: Color,
    val onDisabled: Color,
    val pressed: Color,
    val topAppBarColors: TopAppBarColors,
    val platformColors: PlatformColors,
)
