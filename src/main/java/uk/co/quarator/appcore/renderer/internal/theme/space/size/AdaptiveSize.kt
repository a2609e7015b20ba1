/*
 * Pairs a static AppSizes scale with a DynamicAppSizes set.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.size

data class AdaptiveSize(
    val static: AppSizes,
    val dynamic: DynamicAppSizes
)
