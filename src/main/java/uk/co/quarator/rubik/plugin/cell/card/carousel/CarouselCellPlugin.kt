/*
 * Turns carousel content into a cell view model and builds the adapter delegate that draws it.
 * createDelegate reads a card width ratio and an item padding from resources and passes them, with
 * the injected image loader and transformer, to CardCarouselAdapterDelegate. map builds a
 * CarouselCellViewModel only for a NoPaddingCarousel and throws for any other carousel.
 */
package uk.co.quarator.rubik.plugin.cell.card.carousel

import android.content.Context
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.Observer
import javax.inject.Inject
import kotlin.NotImplementedError
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.Carousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.card.carousel.delegate.CardCarouselAdapterDelegate
import uk.co.quarator.rubik.plugin.cell.card.carousel.model.CarouselCellViewModel
import uk.co.quarator.rubik.plugin.cell.card.carousel.model.toCarouselCards
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class CarouselCellPlugin @Inject constructor(
    private val context: Context,
    private val imageLoader: ImageLoader<Diffable>,
    private val imageTransformer: ImageTransformer
) : CellPlugin {

    override fun createDelegate(
        itemEvents: Observer<PluginItemEvent>
    ): AdapterDelegate<List<Diffable>> {
        val resources = context.resources
        // The string resource is parsed with toFloat, which throws if it is not a number; 0.4 is
        // used only when resources is null.
        val cardWidthRatio =
            resources?.getString(R.string.carousel_card_width_ratio)?.toFloat() ?: 0.4f
        // Stays null when resources is null, and in that case the delegate adds no padding
        // decoration.
        val itemPaddingDimen = context.resources?.getDimension(R.dimen.carousel_item_padding)

        return CardCarouselAdapterDelegate(
            imageLoader = imageLoader,
            imageTransformer = imageTransformer,
            intents = itemEvents,
            cardWidthRatio = cardWidthRatio,
            itemPaddingDimen = itemPaddingDimen
        )
    }

    override fun map(data: Content): Diffable? {
        // Callers must pass only Carousel content, because this cast throws ClassCastException for
        // anything else.
        val carouselContent = data as Carousel

        when (carouselContent){
            is NoPaddingCarousel -> {
                // Perform mapping
                return CarouselCellViewModel(
                    layout = R.layout.small_vertical_promo_card,
                    cards = carouselContent.items.toCarouselCards()
                )
            }
            else -> {
                // Only the no-padding presentation is supported.
                throw NotImplementedError("Classic carousel plugin only supports no padding presentation")
            }
        }
    }
}
