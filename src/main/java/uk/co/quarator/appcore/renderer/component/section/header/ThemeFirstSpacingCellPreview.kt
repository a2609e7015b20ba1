/*
 * Renders SectionHeaderCell with only top set to Spacing.Theme, leaving bottom at its CellSpacing
 * default, around alternateHeaderContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ThemeFirstSpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(top = Spacing.Theme),
        cell = { SectionHeaderCellPreviews.alternateHeaderContent() },
    )
}
