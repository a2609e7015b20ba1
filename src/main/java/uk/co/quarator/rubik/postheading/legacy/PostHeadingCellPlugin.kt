/*
 * Turns PostHeading content into the view model that the feed list shows, and supplies the adapter
 * delegate that draws it. The mapping gets a predicate, DateUtils.isToday, that it calls with each
 * timestamp to decide whether that time falls on the device's current day.
 */
package uk.co.quarator.rubik.postheading.legacy

import android.text.format.DateUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.postheading.toViewModel

class PostHeadingCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than a PostHeading is not mapped. Today's times show only hours and minutes.
     */
    override fun map(data: Content): Diffable? =
        (data as? PostHeading)?.toViewModel { timestamp -> DateUtils.isToday(timestamp) }

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        PostHeadingAdapterDelegate()
}
