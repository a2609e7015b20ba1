package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object GridRowPaddedLambda {
    /**
     * Differs from GridRowNarrowGapLambda only in padding, 16.dp on every side instead of zero.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRow(
            GridRowPreviews.cells,
            GridRowPreviews.renderer,
            PaddingValues(all = 16.dp),
            8.dp
        )
    }
}
