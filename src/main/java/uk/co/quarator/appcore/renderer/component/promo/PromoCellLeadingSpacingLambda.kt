/*
 * Renders the shared PromoCell preview sample with theme spacing on the start edge only, while the
 * end edge keeps the CellSpacing default.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Preview content rendering a [PromoCell] with theme leading spacing only.
 */
internal object PromoCellLeadingSpacingLambda {

    @Composable
    fun Content() = PromoCell(
        cellSpacing = CellSpacing(
            start = Spacing.Theme,
        ),
        content = PromoCellPreviews.preview,
    )
}
