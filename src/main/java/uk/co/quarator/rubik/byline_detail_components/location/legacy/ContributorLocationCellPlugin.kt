/*
 * Puts Location items in the byline sheet's list. map carries the location's shortName into a
 * ContributorLocationViewModel, and the delegate is built without the item event observer.
 */
package uk.co.quarator.rubik.byline_detail_components.location.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.byline_detail_components.location.ContributorLocationViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Shows a contributor's Location in the byline sheet. Any other content type throws
 * ClassCastException in map.
 */
class ContributorLocationCellPlugin : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ContributorLocationAdapterDelegate()

    /**
     * shortName is the only value of the Location that reaches the cell.
     */
    override fun map(data: Content): Diffable = ContributorLocationViewModel((data as Location).shortName)
}
