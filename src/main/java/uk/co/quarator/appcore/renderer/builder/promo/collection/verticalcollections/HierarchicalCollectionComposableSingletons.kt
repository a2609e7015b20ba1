/*
 * Holds a ready-made composable lambda that renders a hierarchical promo collection from preview
 * data. It uses a renderer whose plugin map links the divider, grid-row and promo data classes to
 * their plugins.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.builder.promo.collection.PromoCollectionBuilderPreviewData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.divider.DividerPlugin
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.component.gridrow.GridRowPlugin
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin

internal object HierarchicalCollectionComposableSingletons {
    /**
     * Builds preview values for the Hierarchical type and renders the content of the first entry.
     * The anonymous ResponsiveLayoutPlugin keeps every interface default, and the data and
     * renderer are rebuilt each time the lambda runs.
     */
    val hierarchicalCollection: @Composable () -> Unit = {
        val values = PromoCollectionBuilderPreviewData(5, PromoCollectionData.Type.Hierarchical).values
        HierarchicalCollectionComposable(
            object : ResponsiveLayoutPlugin {},
            values.first().content,
            AppCoreRendererImpl.Builder()
                .apply {
                    pluginMap[DividerData::class] = DividerPlugin()
                    pluginMap[GridRowData::class] = GridRowPlugin()
                    pluginMap[PromoData::class] = PromoPlugin()
                }
                .build(),
        )
    }
}
