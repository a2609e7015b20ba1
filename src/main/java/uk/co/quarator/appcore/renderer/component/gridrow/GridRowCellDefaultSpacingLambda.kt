/*
 * Stores a composable lambda that renders GridRowCell with the shared preview inputs and a
 * CellSpacing built entirely from its default arguments.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Suppress("ktlint:standard:function-naming")
internal object GridRowCellDefaultSpacingLambda {
    /**
     * Only the spacing argument differs from the all-spacing lambda.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRowCell(
            GridRowCellPreviews.children,
            GridRowCellPreviews.renderer,
            CellSpacing(),
            GridRowCellPreviews.customTheme
        )
    }
}
