package uk.co.quarator.appcore.renderer.theme.customtheme

import androidx.compose.runtime.Composable

/**
 * Draws content inside a theme of its own, over the one around it.
 */
interface ThemeApplicator {
    @Composable
    fun Apply(content: @Composable () -> Unit)
}
