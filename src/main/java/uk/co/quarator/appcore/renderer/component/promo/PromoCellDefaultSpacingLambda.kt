package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * Preview content rendering a [PromoCell] with default spacing.
 */
internal object PromoCellDefaultSpacingLambda {

    @Composable
    fun Content() = PromoCell(
        cellSpacing = CellSpacing(),
        content = PromoCellPreviews.preview,
    )
}
