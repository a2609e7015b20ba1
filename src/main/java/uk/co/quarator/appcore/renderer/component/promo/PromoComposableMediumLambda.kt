/*
 * Renders the first medium promo sample by passing its content and a new PromoPlugin to
 * PromoComposable, wiring click and long click to functions that do nothing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.mediumpromo.MediumPromoPreviewData

/**
 * Preview content rendering the first medium promo sample through [PromoComposable].
 */
internal object PromoComposableMediumLambda {
    @Composable
    fun Content() = run {
        val plugin = PromoPlugin()

        // first() throws if MediumPromoPreviewData yields no samples, so the preview needs at
        // least one.
        val promoContent = MediumPromoPreviewData()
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
