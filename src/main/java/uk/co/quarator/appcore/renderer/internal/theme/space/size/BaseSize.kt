package uk.co.quarator.appcore.renderer.internal.theme.space.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Base size scale used as the defaults of [AppSizes].
 */
internal enum class BaseSize(val value: Dp) {
    /**
     * Doubles from 1 to 8 dp, then rises by 4, 4, 8, 12 and 12 dp to 48.
     */
    XXXSmall(value = 1.dp),
    XXSmall(value = 2.dp),
    XSmall(value = 4.dp),
    Small(value = 8.dp),
    Medium(value = 12.dp),
    Large(value = 16.dp),
    XLarge(value = 24.dp),
    XXLarge(value = 36.dp),
    XXXLarge(value = 48.dp)
}
