/*
 * Renders SectionHeaderCell with only bottom set to Spacing.Theme, leaving top at its CellSpacing
 * default, around alternateHeaderContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ThemeSecondSpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(bottom = Spacing.Theme),
        cell = { SectionHeaderCellPreviews.alternateHeaderContent() },
    )
}
