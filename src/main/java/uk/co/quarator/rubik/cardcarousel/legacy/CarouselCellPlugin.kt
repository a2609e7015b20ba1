/*
 * Cell plugin that supplies the carousel adapter delegate and maps carousel content to its cell
 * view model. The injected image loader and transformer are passed to every delegate it creates.
 * Each delegate gets its own ContentNavigator around the item event observer passed in.
 */
package uk.co.quarator.rubik.cardcarousel.legacy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.cardcarousel.toCarouselCellViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.Carousel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class CarouselCellPlugin @Inject constructor(
    private val imageLoader: ImageLoader,
    private val imageTransformer: ImageTransformer
) : CellPlugin {
    /**
     * Navigation from this delegate goes to the observer given for this call.
     */
    override fun createDelegate(itemEvents: Observer<PluginItemEvent>): AdapterDelegate<List<Diffable>> =
        CardCarouselAdapterDelegate(imageLoader, imageTransformer, ContentNavigator(itemEvents))

    /**
     * data must be a Carousel; any other Content makes the cast throw ClassCastException.
     */
    override fun map(data: Content): Diffable? = (data as Carousel).toCarouselCellViewModel()
}
