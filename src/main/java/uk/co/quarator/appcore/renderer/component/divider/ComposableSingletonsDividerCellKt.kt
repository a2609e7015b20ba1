/*
 * Supplies DividerCell preview content: four lambdas wrap the same inner content in a DividerCell
 * and differ only in the CellSpacing they pass. That content is DividerCellPreviews.content, which
 * resolves back to the divider lambda here.
 */
package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

// Shared composable content for the divider cell previews.
object ComposableSingletonsDividerCellKt {

    internal val divider: @Composable () -> Unit = {
        Divider()
    }

    /**
     * Uses CellSpacing's default arguments.
     */
    internal val defaultSpacingCell: @Composable () -> Unit = {
        DividerCell(CellSpacing(), DividerCellPreviews.content)
    }

    internal val topAndBottomThemeSpacingCell: @Composable () -> Unit = {
        DividerCell(CellSpacing(Spacing.Theme, Spacing.Theme), DividerCellPreviews.content)
    }

    /**
     * Sets only the first positional CellSpacing argument.
     */
    internal val topThemeSpacingCell: @Composable () -> Unit = {
        DividerCell(CellSpacing(Spacing.Theme), DividerCellPreviews.content)
    }

    internal val bottomThemeSpacingCell: @Composable () -> Unit = {
        DividerCell(CellSpacing(bottom = Spacing.Theme), DividerCellPreviews.content)
    }
}
