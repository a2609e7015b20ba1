/*
 * Builds a preview lambda that draws the shared two-cell sample row with theme spacing at the
 * bottom, start and end, and none at the top.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Suppress("ktlint:standard:function-naming")
internal object GridRowCellBottomAndHorizontalSpacingLambda {
    /**
     * Sets the horizontal parameter together with bottom, instead of separate start and end as in
     * GridRowCellHorizontalSpacingLambda.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRowCell(
            GridRowCellPreviews.children,
            GridRowCellPreviews.renderer,
            CellSpacing(
                bottom = Spacing.Theme,
                start = Spacing.Theme,
                end = Spacing.Theme
            ),
            GridRowCellPreviews.customTheme
        )
    }
}
