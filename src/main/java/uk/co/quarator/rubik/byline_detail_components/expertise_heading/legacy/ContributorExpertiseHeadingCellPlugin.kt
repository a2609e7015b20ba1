/*
 * Puts the expertise heading in the byline sheet's list. Every item maps to the one
 * ContributorExpertiseHeadingViewModel object, and the delegate is built without the item event
 * observer.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise_heading.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.ContributorExpertiseHeadingViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Shows the heading over a contributor's fields of expertise in the byline sheet.
 */
class ContributorExpertiseHeadingCellPlugin : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ContributorExpertiseHeadingAdapterDelegate()

    /**
     * Any Content, whatever its class, maps to the same object, so no cast can fail here.
     */
    override fun map(data: Content): Diffable = ContributorExpertiseHeadingViewModel
}
