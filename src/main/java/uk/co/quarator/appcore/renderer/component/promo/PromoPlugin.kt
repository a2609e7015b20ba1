/*
 * Plugs promo rendering into the renderer and turns promo clicks into OpenLinkEvent events sent to
 * the renderer's eventReceiver.
 */
package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

class PromoPlugin : RendererPlugin<PromoData>, ResponsiveLayoutPlugin {

    companion object {
        /**
         * These are fractions of 1 rather than percentages: 0.3333f is about one third and 0.5f is
         * one half.
         */
        const val defaultSmallPromoImageWidthPercentage = 0.3333f
        const val defaultLargePromoImageWidthPercentage = 0.5f
        const val defaultImagePromoGradientHeightPercentage = 0.3f
    }

    /**
     * This is an extension on AppCoreRenderer, so it sends the event through the eventReceiver of
     * whichever renderer the click lambda captured.
     */
    private fun AppCoreRenderer.openLink(link: Link) {
        eventReceiver.handleEvent(OpenLinkEvent(link))
    }

    @Composable
    override fun Composable(
        data: PromoData,
        renderer: AppCoreRenderer
    ) {
        // A promo click always opens data.link. An attribution click opens topicLink only when it
        // is non-null and otherwise does nothing.
        PromoComposable(
            data = data,
            onPromoClick = { renderer.openLink(data.link) },
            onAttributionClick = { data.promoType.topicLink?.let { renderer.openLink(it) } }
        )
    }
}
