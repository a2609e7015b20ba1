/*
 * Holds a fixed six-step spacing scale in which each default is taken from the matching
 * BaseSpacing entry, and any step can be overridden per instance.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.spacing

import androidx.compose.ui.unit.Dp

internal data class AppSpacing(
    val xSmall: Dp = BaseSpacing.XSmall.value,
    val small: Dp = BaseSpacing.Small.value,
    val medium: Dp = BaseSpacing.Medium.value,
    val large: Dp = BaseSpacing.Large.value,
    val xLarge: Dp = BaseSpacing.XLarge.value,
    val xxLarge: Dp = BaseSpacing.XXLarge.value
)
