/*
 * Renders a billboard promo inside a forced dark theme and lets the responsive layout helper pick
 * between the compact composable and the expanded tablet composable. Both variants get the same
 * three click handlers, and each handler turns a Link into an OpenLinkEvent passed to the
 * renderer's event receiver. The companion object holds the shared theme wrapper, the font-scale
 * limit given to the layout choice, and sizing constants.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.default_.BillboardPromoComposable
import uk.co.quarator.appcore.renderer.component.billboard.promo.expanded.BillboardPromoExpandedComposable
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.theme.api.ApplyCustomTheme
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme

class BillboardPromoPlugin : RendererPlugin<BillboardPromoData>, ResponsiveLayoutPlugin {

    @Composable
    @Suppress("LongMethod")
    override fun Composable(data: BillboardPromoData, renderer: AppCoreRenderer) {
        // Wrapping the whole responsive layout means both the mobile and the tablet variant render
        // under CustomTheme.ForceDarkMode.
        BillboardTheme {
            respond.LayoutPerDeviceAndBelowFontScaleLimit(
                limit = defaultFontScaleLimit.value(),
                onMobileDefault = {
                    BillboardPromoComposable(
                        data = data,
                        onCardClicked = { renderer.openLink(data.link) },
                        onCtaClicked = { data.cta?.link?.let { renderer.openLink(it) } },
                        onTopicClicked = { data.topic?.link?.let { renderer.openLink(it) } },
                    )
                },
                onTablet = {
                    BillboardPromoExpandedComposable(
                        data = data,
                        onCardClicked = { renderer.openLink(data.link) },
                        onCtaClicked = { data.cta?.link?.let { renderer.openLink(it) } },
                        onTopicClicked = { data.topic?.link?.let { renderer.openLink(it) } },
                    )
                },
            )
        }
    }

    private fun AppCoreRenderer.openLink(link: Link) {
        // Declared as an AppCoreRenderer extension so it can reach that renderer's eventReceiver;
        // the event is built and handed over in one step.
        OpenLinkEvent(link).also { eventReceiver.handleEvent(it) }
    }

    companion object {
        internal val defaultFontScaleLimit = RendererConstants.DynamicFontScales.XL
        internal val defaultTabletMinimumHeight: Dp = 260.dp

        internal const val defaultImageAspectRatio = 1.78f
        /**
         * The width and height ratios below are fractions of 1, so 0.6f means 60 percent.
         */
        internal const val defaultTabletImageWidthPercentage = 0.6f
        internal const val defaultTabletContentWidthPercentage = 0.5f
        internal const val defaultTabletGradientWidthPercentage = 0.5f
        internal const val defaultMobileGradientHeightPercentage = 0.5f

        @Composable
        internal fun BillboardTheme(
            content: @Composable () -> Unit,
        ) {
            ApplyCustomTheme(theme = CustomTheme.ForceDarkMode, content = content)
        }
    }
}
