/*
 * Renders SectionHeaderCell with only bottom set to Spacing.Theme and top left at its default,
 * around headerContent(); ThemeSecondSpacingCellPreview uses the same spacing with
 * alternateHeaderContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ThemeSpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(bottom = Spacing.Theme),
        cell = { SectionHeaderCellPreviews.headerContent() },
    )
}
