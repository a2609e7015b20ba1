/*
 * Renders the shared PromoCell preview sample with theme spacing on the end edge only, while the
 * start edge keeps the CellSpacing default.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Preview content rendering a [PromoCell] with theme trailing spacing only.
 */
internal object PromoCellTrailingSpacingLambda {

    @Composable
    fun Content() = PromoCell(
        cellSpacing = CellSpacing(
            end = Spacing.Theme,
        ),
        content = PromoCellPreviews.preview,
    )
}
