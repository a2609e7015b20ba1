/*
 * Holds a core, light and dark color for a service, each defaulting to a grey from BaseColors.
 */
package uk.co.quarator.appcore.renderer.shared.theme

import androidx.compose.ui.graphics.Color

data class ServiceColors(
    val core: Color = BaseColors.grey3,
    val light: Color = BaseColors.grey1,
    val dark: Color = BaseColors.grey6
)
