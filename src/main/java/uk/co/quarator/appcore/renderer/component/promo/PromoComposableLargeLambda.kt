/*
 * Renders the first large promo sample through PromoComposable with a new PromoPlugin, passing the
 * whole content instead of unpacking its fields as PromoCellLargePreviewLambda does; both handlers
 * are no-ops.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.largepromo.LargePromoPreviewData

/**
 * Preview content rendering the first large promo sample through [PromoComposable].
 */
internal object PromoComposableLargeLambda {
    @Composable
    fun Content() = run {
        val plugin = PromoPlugin()

        // first() throws if LargePromoPreviewData yields no samples.
        val promoContent = LargePromoPreviewData()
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
