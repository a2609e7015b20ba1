/*
 * Renders one GridRowCell from the shared GridRowCellPreviews children, renderer and theme; only
 * the CellSpacing argument differs from the default and top-spacing variants.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Suppress("ktlint:standard:function-naming")
internal object GridRowCellHorizontalSpacingLambda {
    /**
     * Sets only start and end to Spacing.Theme, so top and bottom keep their defaults.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        GridRowCell(
            GridRowCellPreviews.children,
            GridRowCellPreviews.renderer,
            CellSpacing(
                start = Spacing.Theme,
                end = Spacing.Theme
            ),
            GridRowCellPreviews.customTheme
        )
    }
}
