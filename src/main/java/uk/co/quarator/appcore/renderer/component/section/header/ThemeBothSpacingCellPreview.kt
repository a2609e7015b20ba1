/*
 * Renders SectionHeaderCell with Spacing.Theme given for both top and bottom, around
 * headerContent(); BothThemeSpacingCellPreview pairs the same spacing with
 * alternateHeaderContent() instead.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ThemeBothSpacingCellPreview() {
    SectionHeaderCell(
        cellSpacing = CellSpacing(top = Spacing.Theme, bottom = Spacing.Theme),
        cell = { SectionHeaderCellPreviews.headerContent() },
    )
}
