/*
 * Puts Expertise items in the byline sheet's list. map turns each into a
 * ContributorExpertiseViewModel. The adapter delegate gets a ContentNavigator wrapping the item
 * event observer that the list passes in.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.byline_detail_components.expertise.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Shows a contributor's Expertise in the byline sheet. Any other content type throws
 * ClassCastException in map.
 */
class ContributorExpertiseCellPlugin : CellPlugin {
    /**
     * Each call builds a new delegate and navigator tied to the observer given.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ContributorExpertiseAdapterDelegate(ContentNavigator(itemEvents))

    override fun map(data: Content): Diffable = (data as Expertise).toViewModel()
}
