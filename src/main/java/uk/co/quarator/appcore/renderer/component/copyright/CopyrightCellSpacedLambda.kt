package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CopyrightCellSpacedLambda {
    @Composable
    fun compose() {
        // Spacing.None, unlike the Theme variant, wraps the preview in a cell with no spacing.
        CopyrightCell(CellSpacing(), content = { CopyrightCellPreviewLambda.compose() })
    }
}
