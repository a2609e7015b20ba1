/*
 * Plugs video package cells into the list. It creates the adapter delegate, with navigation events
 * sent to the given observer, and converts content into view models.
 */
package uk.co.quarator.rubik.videopackage.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.videopackage.toViewModel

class VideoPackageCellPlugin @Inject constructor(private val imageSwitcherLoader: ImageSwitcherLoader) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        VideoPackageAdapterDelegate(ContentNavigator(itemEvents), imageSwitcherLoader)

    /**
     * Assumes only VideoPackage content is routed here. Any other Content type makes the cast
     * throw ClassCastException.
     */
    override fun map(data: Content): Diffable = (data as VideoPackage).toViewModel()
}
