package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.runtime.Composable

// Shared composable content for the divider previews.
object ComposableSingletonsDividerKt {

    /**
     * A bare Divider with no cell or spacing around it.
     */
    internal val divider: @Composable () -> Unit = {
        Divider()
    }
}
