/*
 * Plugs the banner into the renderer: for CallToActionBannerData it shows
 * CallToActionBannerComposable and turns each clicked link into an OpenLinkEvent handed to the
 * renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

class CallToActionBannerPlugin : RendererPlugin<CallToActionBannerData> {
    private fun openLink(renderer: AppCoreRenderer, link: AppCoreLink) =
        renderer.eventReceiver.handleEvent(OpenLinkEvent(link))

    /**
     * The click lambda captures the renderer passed to this call.
     */
    @Composable
    override fun Composable(data: CallToActionBannerData, renderer: AppCoreRenderer) =
        CallToActionBannerComposable(data = data) { openLink(renderer, it) }
}
