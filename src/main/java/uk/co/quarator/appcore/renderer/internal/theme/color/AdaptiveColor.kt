/*
 * Holds two palettes side by side: static colors and a theme-selected AppColors set.
 */
package uk.co.quarator.appcore.renderer.internal.theme.color

import uk.co.quarator.appcore.renderer.shared.theme.AppColors

data class AdaptiveColor(
    val static: AppStaticColors,
    val dynamic: AppColors
)
