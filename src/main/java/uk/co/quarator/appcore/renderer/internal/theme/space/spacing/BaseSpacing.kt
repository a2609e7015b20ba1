/*
 * Defines the base spacing steps in Dp, rising from 4.dp to 36.dp, which AppSpacing uses as its
 * defaults.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:enum-entry-name-case")
internal enum class BaseSpacing(val value: Dp) {
    XSmall(4.dp),
    Small(8.dp),
    Medium(12.dp),
    Large(16.dp),
    XLarge(24.dp),
    XXLarge(36.dp)
}
