package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal object CopyrightCellThemeLambda {
    @Composable
    fun compose() {
        CopyrightCell(CellSpacing.allTheme(), content = { CopyrightCellPreviewDebugLambda.compose() })
    }
}
