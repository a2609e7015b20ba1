package uk.co.quarator.rubik.image.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.image.toViewModel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable

class ImageCellPlugin @Inject constructor() : CellPlugin {

    /**
     * Content other than an Image is not mapped. The copyright text shows as the badge when there
     * is one.
     */
    override fun map(data: Content): Diffable? = (data as? Image)?.toViewModel()

    /**
     * Every image cell is laid out edge to edge.
     */
    override fun mapSpec(data: Content): LayoutSpec = EdgeToEdgeSpec

    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        ImageItemAdapterDelegate(ContentNavigator(itemEvents))
}
