/*
 * Renders SectionHeaderCell with a CellSpacing built only from its constructor defaults, around
 * SectionHeaderCellPreviews.headerContent().
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
internal fun CellSpacingEmptyPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(),
        cell = { SectionHeaderCellPreviews.headerContent() },
    )
}
