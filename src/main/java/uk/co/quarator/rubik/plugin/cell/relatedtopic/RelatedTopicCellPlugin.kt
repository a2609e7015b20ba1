/*
 * Plugs the related-topic cell into the list. It supplies the adapter delegate that renders the
 * row and reports its clicks. It maps a RelatedTopic content item to its view model, and it gives
 * every item the same fixed cell spec.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.relatedtopic.delegate.RelatedTopicAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.relatedtopic.model.RelatedTopicCellSpec
import uk.co.quarator.rubik.plugin.cell.relatedtopic.model.RelatedTopicViewModel

class RelatedTopicCellPlugin @Inject constructor() : CellPlugin {

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<MutableList<Diffable>> {
        return RelatedTopicAdapterDelegate(itemEvents)
    }

    /**
     * data must be a RelatedTopic or the cast throws ClassCastException; a null link gives a model
     * with no click intent, so taps emit nothing.
     */
    override fun map(data: Content): Diffable? = with(data as RelatedTopic) {
        RelatedTopicViewModel.from(text, topicClickIntent(link))
    }

    override fun mapSpec(data: Content): RelatedTopicCellSpec {
        return RelatedTopicCellSpec()
    }
}
