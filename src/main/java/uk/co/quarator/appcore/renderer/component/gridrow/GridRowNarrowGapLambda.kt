/*
 * Stores a composable lambda that renders GridRow with the shared GridRowPreviews cells and
 * renderer, zero padding on every side, and 8.dp as the last argument.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object GridRowNarrowGapLambda {
    @JvmField
    val content: @Composable () -> Unit = {
        GridRow(
            GridRowPreviews.cells,
            GridRowPreviews.renderer,
            PaddingValues(all = 0.dp),
            8.dp
        )
    }
}
