/*
 * Inner adapter for one carousel's cards. It routes every item through a single
 * VerticalPromoAdapterDelegate, which gets a ContentNavigator wrapping the intents observer. Its
 * item list is replaced by the outer delegate on each bind.
 */
package uk.co.quarator.rubik.plugin.cell.card.carousel.delegate

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.verticalpromo.delegate.VerticalPromoAdapterDelegate
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.ImageTransformer

class CardCarouselItemAdapter(
    imageLoader: ImageLoader<Diffable>? = null,
    imageTransformer: ImageTransformer,
    intents: Observer<PluginItemEvent>
) : ListDelegationAdapter<List<Diffable>>() {
    init {
        val contentNavigator = ContentNavigator(intents)

        delegatesManager.addDelegate(
            VerticalPromoAdapterDelegate(
                imageLoader = imageLoader,
                imageTransformer = imageTransformer,
                contentNavigator = contentNavigator
            )
        )

        // Starts with an empty list so that the first bind finds a non-null items list to diff
        // against.
        setItems(listOf())
    }
}
