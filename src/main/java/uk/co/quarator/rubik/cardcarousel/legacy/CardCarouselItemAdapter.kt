/*
 * Adapter for a carousel's inner items. Its one registered delegate handles vertical promo items
 * using the given image loader and navigator.
 */
package uk.co.quarator.rubik.cardcarousel.legacy

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.rubik.contentcard.verticalpromo.legacy.VerticalPromoAdapterDelegate
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class CardCarouselItemAdapter(
    imageLoader: ImageLoader? = null,
    intents: Navigator
) : ListDelegationAdapter<List<Diffable>>() {
    init {
        delegatesManager.addDelegate(VerticalPromoAdapterDelegate(imageLoader, intents))
        // Starts with an empty list, so the item count is zero until a list is assigned.
        items = emptyList()
    }
}
