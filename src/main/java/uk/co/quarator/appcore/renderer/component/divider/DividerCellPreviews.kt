/*
 * Exposes through its companion the shared content lambda that the DividerCell preview lambdas
 * wrap.
 */
package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.runtime.Composable

class DividerCellPreviews {

    companion object {
        @JvmField
        internal val content: @Composable () -> Unit = ComposableSingletonsDividerCellKt.divider
    }
}
