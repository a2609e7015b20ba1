/*
 * Renders a promo collection by choosing a composable from the collection's type: hierarchical and
 * simple lists, a carousel, or nothing for a simple grid. Each branch passes this plugin instance
 * along with the renderer, so the chosen composable receives the plugin as well as its data. The
 * companion object exposes a default font scale limit taken from the renderer's dynamic font
 * scales.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData.Type
import uk.co.quarator.appcore.renderer.builder.promo.collection.horizontalcollections.CarouselCollectionComposable
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.HierarchicalCollectionComposable
import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.SimpleCollectionComposable
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

internal class PromoCollectionBuilderPlugin :
    RendererPlugin<PromoCollectionData>,
    ResponsiveLayoutPlugin {

    @Composable
    override fun Composable(data: PromoCollectionData, renderer: AppCoreRenderer) {
        // Binding the type to a local lets each branch read its subtype's own fields after the
        // smart cast, such as hasFirstDivider or aspectRatio.
        when (val collectionType = data.type) {
            is Type.Hierarchical -> HierarchicalCollectionComposable(this, data, renderer)
            is Type.Simple -> SimpleCollectionComposable(this, data, collectionType.hasFirstDivider, renderer)
            is Type.SimpleGrid -> {
                // Grid collections render nothing here
            }
            is Type.Carousel -> CarouselCollectionComposable(
                this,
                data.promos,
                collectionType.aspectRatio,
                collectionType.visibleChildren,
                renderer
            )
        }
    }

    companion object {
        private val defaultFontScale = RendererConstants.DynamicFontScales.XL

        /**
         * The getter returns the private default each time it is read, so callers see the XL scale
         * without touching the private field.
         */
        internal val defaultFontScaleLimit
            get() = defaultFontScale
    }
}
