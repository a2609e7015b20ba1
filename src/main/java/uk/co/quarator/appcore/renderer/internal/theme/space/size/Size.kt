/*
 * Supplies the AdaptiveSize theme value through a static composition local whose fallback is the
 * phone setup from appSizes.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.size

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val sizesLocal = staticCompositionLocalOf { defaultSizes() }
val localSizes: ProvidableCompositionLocal<AdaptiveSize> get() { return sizesLocal }
fun appSizes(isTablet: Boolean = false): AdaptiveSize {
    val sizes = AppSizes()
    return AdaptiveSize(
        static = sizes,
        dynamic = if (isTablet) DynamicAppSizes() else DynamicAppSizes.setTo(sizes)
    )
}

private fun defaultSizes(): AdaptiveSize {
    return appSizes()
}
