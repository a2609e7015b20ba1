/*
 * Renders the first list promo sample through the top-level PromoComposable with a new PromoPlugin
 * and no-op handlers for click and long click.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.listpromo.ListPromoPreviewData

/**
 * Preview content rendering the first list promo sample through [PromoComposable].
 */
internal object PromoComposableListLambda {
    @Composable
    fun Content() = run {
        val plugin = PromoPlugin()

        // Only the first sample is shown, and first() throws when ListPromoPreviewData has none.
        val promoContent = ListPromoPreviewData()
            .values
            .first()
            .content

        PromoComposable(
            plugin = plugin,
            promo = promoContent,
            onClick = ::ignoreFirstAction,
            onLongClick = ::ignoreSecondAction,
        )
    }

    private fun ignoreFirstAction() = Unit
    private fun ignoreSecondAction() = Unit
}
