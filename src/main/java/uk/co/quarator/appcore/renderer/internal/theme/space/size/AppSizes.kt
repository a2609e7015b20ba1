/*
 * Holds nine named Dp sizes, each defaulting to the matching BaseSize step, from 1.dp for xxxSmall
 * up to 48.dp for xxxLarge; any step can be overridden by name.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.size

import androidx.compose.ui.unit.Dp

data class AppSizes(
    val xxxSmall: Dp = BaseSize.XXXSmall.value,
    val xxSmall: Dp = BaseSize.XXSmall.value,
    val xSmall: Dp = BaseSize.XSmall.value,
    val small: Dp = BaseSize.Small.value,
    val medium: Dp = BaseSize.Medium.value,
    val large: Dp = BaseSize.Large.value,
    val xLarge: Dp = BaseSize.XLarge.value,
    val xxLarge: Dp = BaseSize.XXLarge.value,
    val xxxLarge: Dp = BaseSize.XXXLarge.value
)
