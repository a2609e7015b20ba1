package uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.ResponsiveSpacing

/**
 * Spacing steps that do not change with the screen size: each step is the default (not expanded)
 * value of the ResponsiveSpacing of the same number.
 */
data class StaticSpacing(
    val static1: Dp = ResponsiveSpacing.One.default.dp,
    val static2: Dp = ResponsiveSpacing.Two.default.dp,
    val static3: Dp = ResponsiveSpacing.Three.default.dp,
    val static4: Dp = ResponsiveSpacing.Four.default.dp,
    val static5: Dp = ResponsiveSpacing.Five.default.dp,
    val static6: Dp = ResponsiveSpacing.Six.default.dp,
    val static7: Dp = ResponsiveSpacing.Seven.default.dp,
    val static8: Dp = ResponsiveSpacing.Eight.default.dp,
)

val LocalStaticSpacing = staticCompositionLocalOf { StaticSpacing() }
