package uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A internal enum to hold all the custom sizes used within the app-core theme
 * @see [AppCoreSizes]
 */
internal enum class BaseSizes(val value: Dp) {
    /**
     * Every AppCoreSizes default reads these values, so editing one changes each instance that
     * doesn't override it.
     */
    OutlineSmall(1.dp),
    OutlineLarge(2.dp),
    IconXXSmall(10.dp),
    IconXSmall(16.dp),
    IconSmall(20.dp),
    IconMedium(24.dp),
    IconLarge(40.dp),
    IconXLarge(48.dp),
    DividerWidth(1.dp),
}
