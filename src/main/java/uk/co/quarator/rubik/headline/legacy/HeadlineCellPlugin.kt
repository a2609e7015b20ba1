package uk.co.quarator.rubik.headline.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.headline.HeadlineMapping
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class HeadlineCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than a Headline is not mapped.
     */
    override fun map(data: Content): Diffable? =
        (data as? Headline)?.let { HeadlineMapping.toViewModel(it) }

    /**
     * A click on the headline's topic goes to the given observer.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        HeadlineAdapterDelegate(ContentNavigator(itemEvents))
}
