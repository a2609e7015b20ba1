/*
 * Renders the first small promo sample through the PromoComposable member of a new PromoPlugin,
 * not through the top-level function the other samples use; both callbacks do nothing.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.smallpromo.SmallPromoPreviewData

/**
 * Preview content rendering the first small promo sample through [PromoComposable].
 */
internal object PromoComposableSmallLambda {
    @Composable
    fun Content() = run {
        val plugin = PromoPlugin()

        val promoContent = SmallPromoPreviewData()
            .values
            .first()
            .content

        // Here the second callback goes to attribution clicks rather than long clicks, and the
        // content is passed as data.
        plugin.PromoComposable(
            data = promoContent,
            onPromoClick = ::ignoreFirstAction,
            onAttributionClick = ::ignoreSecondAction,
        )
    }

    private fun ignoreFirstAction() = Unit
    private fun ignoreSecondAction() = Unit
}
