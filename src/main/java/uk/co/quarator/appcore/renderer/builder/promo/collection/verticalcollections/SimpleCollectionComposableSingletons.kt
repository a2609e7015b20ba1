/*
 * Holds two ready-made composable lambdas that render a simple promo collection from preview data,
 * one with a leading divider and one without. Each builds its own values and renderer when run, so
 * the two share no state.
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

internal object SimpleCollectionComposableSingletons {
    /**
     * Passes false both in the Simple type of the preview data and as the flag argument, and
     * renders the last entry's content rather than the first.
     */
    val withoutFirstDivider: @Composable () -> Unit = {
        val values = PromoCollectionBuilderPreviewData(5, PromoCollectionData.Type.Simple(false)).values
        SimpleCollectionComposable(
            object : ResponsiveLayoutPlugin {},
            values.last().content,
            false,
            AppCoreRendererImpl.Builder()
                .apply {
                    // The plugins are set inside apply so that they are in the builder before
                    // build() creates the renderer.
                    pluginMap[DividerData::class] = DividerPlugin()
                    pluginMap[GridRowData::class] = GridRowPlugin()
                    pluginMap[PromoData::class] = PromoPlugin()
                }
                .build(),
        )
    }

    /**
     * Mirrors withoutFirstDivider but passes true in both the Simple type and the flag argument,
     * and again uses the last entry's content.
     */
    val withFirstDivider: @Composable () -> Unit = {
        val values = PromoCollectionBuilderPreviewData(5, PromoCollectionData.Type.Simple(true)).values
        SimpleCollectionComposable(
            object : ResponsiveLayoutPlugin {},
            values.last().content,
            true,
            AppCoreRendererImpl.Builder()
                .apply {
                    // Only divider and promo entries are registered here, while withoutFirstDivider also
                    // registers GridRowData.
                    pluginMap[DividerData::class] = DividerPlugin()
                    pluginMap[PromoData::class] = PromoPlugin()
                }
                .build(),
        )
    }
}
