/*
 * Stores a composable lambda that renders GridRowCell with the shared preview inputs, setting only
 * the top edge of its CellSpacing.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Suppress("ktlint:standard:function-naming")
internal object GridRowCellTopSpacingLambda {
    /**
     * Only top is passed by name, so every other CellSpacing parameter keeps its default, unlike
     * CellSpacing.allTheme() in the all-spacing lambda.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRowCell(
            GridRowCellPreviews.children,
            GridRowCellPreviews.renderer,
            CellSpacing(
                top = Spacing.Theme
            ),
            GridRowCellPreviews.customTheme
        )
    }
}
