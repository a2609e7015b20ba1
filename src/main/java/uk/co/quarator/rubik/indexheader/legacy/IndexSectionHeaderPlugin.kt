package uk.co.quarator.rubik.indexheader.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.indexheader.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class IndexSectionHeaderPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than a SectionHeader is not mapped.
     */
    override fun map(data: Content): Diffable? = (data as? SectionHeader)?.let { toViewModel(it) }

    /**
     * A click on a header with a link goes to the given observer.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        IndexSectionHeaderAdapterDelegate(ContentNavigator(itemEvents))
}
