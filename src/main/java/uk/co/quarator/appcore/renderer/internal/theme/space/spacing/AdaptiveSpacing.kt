/*
 * Groups the fixed, dynamic and screen-level spacing sets that make up the theme's spacing.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.spacing

internal data class AdaptiveSpacing(
    val static: AppSpacing,
    val dynamic: DynamicAppSpacing,
    val screen: ScreenSpacing
)
