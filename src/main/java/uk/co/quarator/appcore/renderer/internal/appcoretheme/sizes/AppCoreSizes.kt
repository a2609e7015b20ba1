/*
 * Collects the theme's outline, icon and divider sizes into one data class whose defaults come
 * from BaseSizes, and exposes it to Compose through a static composition local.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp

/**
 * A class to hold all the custom sizes used within the app-core theme.
 */
data class AppCoreSizes(
    val outlineSmall: Dp = BaseSizes.OutlineSmall.value,
    val outlineLarge: Dp = BaseSizes.OutlineLarge.value,

    val iconXXSmall: Dp = BaseSizes.IconXXSmall.value,
    val iconXSmall: Dp = BaseSizes.IconXSmall.value,
    val iconSmall: Dp = BaseSizes.IconSmall.value,
    val iconMedium: Dp = BaseSizes.IconMedium.value,
    val iconLarge: Dp = BaseSizes.IconLarge.value,
    val iconXLarge: Dp = BaseSizes.IconXLarge.value,

    val dividerWidth: Dp = BaseSizes.DividerWidth.value,
)

/**
 * Being static, a newly provided value recomposes the whole provided subtree rather than only
 * readers; without any provider, readers get the all-defaults AppCoreSizes.
 */
val LocalAppSizes = staticCompositionLocalOf { AppCoreSizes() }
