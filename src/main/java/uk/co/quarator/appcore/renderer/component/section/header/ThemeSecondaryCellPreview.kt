/*
 * Renders SectionHeaderCell with only top set to Spacing.Theme and bottom left at its default,
 * around headerContent(); ThemeFirstSpacingCellPreview uses the same spacing with
 * alternateHeaderContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ThemeSecondaryCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(top = Spacing.Theme),
        cell = { SectionHeaderCellPreviews.headerContent() },
    )
}
