/*
 * Stores a composable lambda that renders GridRowCell with the shared preview inputs and spacing
 * from CellSpacing.allTheme().
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Suppress("ktlint:standard:function-naming")
internal object GridRowCellAllSpacingLambda {
    @JvmField
    val content: @Composable () -> Unit = {
        GridRowCell(
            GridRowCellPreviews.children,
            GridRowCellPreviews.renderer,
            CellSpacing.allTheme(),
            GridRowCellPreviews.customTheme
        )
    }
}
