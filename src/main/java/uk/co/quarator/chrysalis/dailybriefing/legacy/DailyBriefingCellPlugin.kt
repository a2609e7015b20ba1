/*
 * Connects daily-briefing content to the cell plugin system. createDelegate wraps the item-event
 * observer in a ContentNavigator and passes it, with the tracking service, to the adapter
 * delegate. map turns content into the view model that the delegate draws, and mapSpec builds the
 * cell spec from the dimension resolver.
 */
package uk.co.quarator.chrysalis.dailybriefing.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing
import uk.co.quarator.chrysalis.dailybriefing.DailyBriefingCtaCellSpec
import uk.co.quarator.chrysalis.dailybriefing.toDailyBriefingViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class DailyBriefingCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver, private val trackingService: TrackingService) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> = DailyBriefingAdapterDelegate(ContentNavigator(itemEvents), trackingService)

    /**
     * The cast throws ClassCastException for any content that is not a DailyBriefing, so only that
     * type may reach this plugin.
     */
    override fun map(data: Content): Diffable = (data as DailyBriefing).toDailyBriefingViewModel()

    override fun mapSpec(data: Content): DailyBriefingCtaCellSpec = DailyBriefingCtaCellSpec(dimensionResolver)
}
