/*
 * Renders the first image promo sample by passing its whole content and a new PromoPlugin to the
 * top-level PromoComposable, with click and long click wired to functions that do nothing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.imagepromo.ImagePromoPreviewData

/**
 * Preview content rendering the first image promo sample through [PromoComposable].
 */
internal object PromoComposableImageLambda {
    @Composable
    fun Content() = run {
        val plugin = PromoPlugin()

        // first() throws if ImagePromoPreviewData yields no samples, so this preview needs at
        // least one.
        val promoContent = ImagePromoPreviewData()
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
