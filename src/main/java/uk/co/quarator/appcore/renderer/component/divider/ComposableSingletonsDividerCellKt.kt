package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

// Shared composable content for the divider cell previews.
object ComposableSingletonsDividerCellKt {

    internal val lambda1: @Composable () -> Unit = {
        Divider()
    }

    /**
     * Each of these wraps the same preview content in a cell with different spacing, starting here
     * from CellSpacing's defaults.
     */
    internal val lambda2: @Composable () -> Unit = {
        DividerCell(CellSpacing(), DividerCellPreviews.content)
    }

    internal val lambda3: @Composable () -> Unit = {
        DividerCell(CellSpacing(Spacing.Theme, Spacing.Theme), DividerCellPreviews.content)
    }

    internal val lambda4: @Composable () -> Unit = {
        DividerCell(CellSpacing(Spacing.Theme), DividerCellPreviews.content)
    }

    /**
     * Only bottom is named, so every other side keeps its default.
     */
    internal val lambda5: @Composable () -> Unit = {
        DividerCell(CellSpacing(bottom = Spacing.Theme), DividerCellPreviews.content)
    }
}
