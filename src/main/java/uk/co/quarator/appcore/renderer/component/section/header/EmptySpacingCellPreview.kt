/*
 * Renders SectionHeaderCell with a default-constructed CellSpacing around
 * alternateHeaderContent(), differing from CellSpacingEmptyPreview only in that content.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
internal fun EmptySpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(),
        cell = { SectionHeaderCellPreviews.alternateHeaderContent() },
    )
}
