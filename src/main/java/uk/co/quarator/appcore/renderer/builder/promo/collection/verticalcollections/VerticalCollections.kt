package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPlugin
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.PromoCollectionBuilder.layoutPromosAndDividersIntoRows
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.accessibility.PromoCollectionA11yManager.convertMediumPromosInAGridToSmallPromos
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.DefaultHierarchicalCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.DefaultSimpleCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.ExpandedHierarchicalCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.curatedlayouts.ExpandedSimpleCollectionCuration
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model.PromoWithSpan
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * A simple collection: a list of small promos between dividers on phones (led by a divider when
 * hasFirstDivider), one row of medium promos on tablets below the font scale limit.
 */
@Composable
internal fun SimpleCollectionComposable(
    plugin: ResponsiveLayoutPlugin,
    data: PromoCollectionData,
    hasFirstDivider: Boolean,
    renderer: AppCoreRenderer,
) {
    plugin.respond.LayoutPerDeviceAndBelowFontScaleLimit(
        limit = PromoCollectionBuilderPlugin.defaultFontScaleLimit.value(),
        onMobileDefault = {
            PromoCollectionColumn(data, DefaultSimpleCollectionCuration(!hasFirstDivider).generateLayout(data.promos.size), renderer)
        },
        onTablet = { PromoCollectionColumn(data, ExpandedSimpleCollectionCuration().generateLayout(data.promos.size), renderer) },
    )
}

/**
 * A hierarchical collection: a large promo, then grids, horizontal and text-only promos on phones
 * (medium promos in a grid become small ones at font scales past the limit); rows of promos on
 * tablets below the limit.
 */
@Composable
internal fun HierarchicalCollectionComposable(
    plugin: ResponsiveLayoutPlugin,
    data: PromoCollectionData,
    renderer: AppCoreRenderer,
) {
    val limit = PromoCollectionBuilderPlugin.defaultFontScaleLimit.value()
    plugin.respond.LayoutPerDeviceAndBelowFontScaleLimit(
        limit = limit,
        onMobileDefault = {
            val layout = DefaultHierarchicalCollectionCuration().generateLayout(data.promos.size)
                .convertMediumPromosInAGridToSmallPromos(forceToNonGrid = LocalDensity.current.fontScale >= limit)
            PromoCollectionColumn(data, layout, renderer)
        },
        onTablet = { PromoCollectionColumn(data, ExpandedHierarchicalCollectionCuration().generateLayout(data.promos.size), renderer) },
    )
}

/**
 * The collection's rows, one under the other, inside its outer spacing.
 */
@Composable
private fun PromoCollectionColumn(data: PromoCollectionData, layout: List<PromoWithSpan>, renderer: AppCoreRenderer) {
    val spacing = CellSpacing(top = data.topOuterSpacing, bottom = data.bottomOuterSpacing)
    Column(Modifier.fillMaxWidth().padding(spacing.outerSpacing())) {
        data.promos.layoutPromosAndDividersIntoRows(layout).forEach { renderer.ComposableForData(it) }
    }
}
