/*
 * Renders SectionHeaderCell with Spacing.Theme given for both the top and the bottom of its
 * CellSpacing, and fills the cell with SectionHeaderCellPreviews.alternateHeaderContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun BothThemeSpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(
            top = Spacing.Theme,
            bottom = Spacing.Theme
        ),
        cell = { SectionHeaderCellPreviews.alternateHeaderContent() },
    )
}
