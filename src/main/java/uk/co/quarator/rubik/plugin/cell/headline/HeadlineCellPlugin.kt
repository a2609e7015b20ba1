/*
 * Registers headline cells with the list: map turns each Content into a HeadlineCellViewModel, and
 * createDelegate builds the adapter delegate that draws those models. The item-event observer is
 * wrapped in a ContentNavigator, so cell clicks become events on it.
 */
package uk.co.quarator.rubik.plugin.cell.headline

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.headline.ui.HeadlineAdapterDelegate
import uk.co.quarator.rubik.plugin.util.ContentNavigator

class HeadlineCellPlugin @Inject constructor(private val imageLoader: ImageLoader<Diffable>) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> = HeadlineAdapterDelegate(imageLoader, ContentNavigator(itemEvents))
    /**
     * Content that is not a Headline throws ClassCastException at this cast.
     */
    override fun map(data: Content): Diffable = (data as Headline).toViewModel()
}
