/*
 * Turns an Image content item into an ImageCellViewModel for a list cell, and supplies the adapter
 * delegate that renders such models and forwards item events to the given observer. The injected
 * image loader goes to the delegate, while the image transformer is paired with the source's
 * sizing method in each model's ImageSizeApplier.
 */
package uk.co.quarator.rubik.plugin.cell.image

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.image.delegate.ImageItemAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.image.mapper.ImageMapper
import uk.co.quarator.rubik.plugin.cell.image.model.ImageCellViewModel
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.visibleWhen

class ImageCellPlugin @Inject constructor(
        private val imageLoader: ImageLoader<Diffable>,
        private val imageTransformer: ImageTransformer
) : CellPlugin {
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<MutableList<Diffable>> {
        return ImageItemAdapterDelegate(imageLoader, itemEvents)
    }

    override fun map(data: Content): Diffable? {
        // The unchecked cast throws ClassCastException for any Content that is not an Image, so
        // this plugin must only be handed Image items.
        return with(data as Image) {
            ImageCellViewModel(
                ImageMapper.imageFromContentItem(source),
                metadata?.caption,
                metadata?.altText,
                ContentCardBadge(
                    visibleWhen(!metadata?.copyrightText.isNullOrEmpty()),
                    metadata?.copyrightText
                ),
                ImageMapper.imagesClickIntent(link),
                ImageSizeApplier(imageTransformer, source.sizingMethod)
            )
        }
    }

    /**
     * Every image cell gets the edge-to-edge spec, whatever its content.
     */
    override fun mapSpec(data: Content): EdgeToEdgeSpec = EdgeToEdgeSpec
}
