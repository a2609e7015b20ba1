/*
 * Plugs related topics into the cell list. mapSpec gives each item a RelatedTopicCellSpec layout,
 * and map turns a RelatedTopic into its view model. createDelegate builds the adapter delegate,
 * whose clicks reach the list's item-event observer through a ContentNavigator wrapped around it.
 */
package uk.co.quarator.rubik.relatedtopic.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.relatedtopic.RelatedTopicCellSpec
import uk.co.quarator.rubik.relatedtopic.toViewModel

class RelatedTopicCellPlugin @Inject constructor() : CellPlugin {

    /**
     * The data is not read, so any content gets a new spec, even content that map rejects.
     */
    override fun mapSpec(data: Content): LayoutSpec = RelatedTopicCellSpec()

    /**
     * Content other than a RelatedTopic is not mapped.
     */
    override fun map(data: Content): Diffable? = (data as? RelatedTopic)?.toViewModel()

    /**
     * A click on a topic goes to the given observer.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        RelatedTopicAdapterDelegate(ContentNavigator(itemEvents))
}
