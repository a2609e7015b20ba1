package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object GridRowWideGapLambda {
    /**
     * Differs from GridRowNarrowGapLambda only in the last argument, 16.dp instead of 8.dp.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRow(
            GridRowPreviews.cells,
            GridRowPreviews.renderer,
            PaddingValues(all = 0.dp),
            16.dp
        )
    }
}
