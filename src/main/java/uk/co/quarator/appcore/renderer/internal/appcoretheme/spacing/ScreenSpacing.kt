package uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.internal.theme.space.spacing.BaseSpacing

/**
 * The gaps a screen keeps around its cells: horizontal at the start and end, vertical above and
 * below. A cell side set to Spacing.Theme takes the value for its axis.
 */
data class ScreenSpacing(
    val horizontal: Dp = BaseSpacing.Large.value,
    val vertical: Dp = BaseSpacing.Small.value
)

val LocalScreenSpacing = staticCompositionLocalOf { ScreenSpacing() }
