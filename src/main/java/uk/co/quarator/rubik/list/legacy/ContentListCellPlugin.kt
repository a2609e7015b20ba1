package uk.co.quarator.rubik.list.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.list.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class ContentListCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than a MarkupList is not mapped.
     */
    override fun map(data: Content): Diffable? = (data as? MarkupList)?.toViewModel()

    /**
     * A click on a link in an item goes to the given observer.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ListCellAdapterDelegate(ContentNavigator(itemEvents))
}
