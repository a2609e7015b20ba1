/*
 * Builds the binder factory that shows a Content item as a horizontal card carousel in an
 * adapter-delegate list. The factory receives an EventDispatcher and creates a delegate. Its view
 * creator builds a CardCarouselComponent whose item adapter turns card clicks into navigate events
 * on that dispatcher. Its bind step converts each Content into a CarouselCellViewModel and renders
 * it.
 */
package uk.co.quarator.rubik.cardcarousel

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

public fun cardCarouselBinder(imageLoader: ImageLoader? = null, imageTransformer: ImageTransformer): BinderFactory =
    BinderFactory { eventDispatch ->
        createAdapterDelegate(imageLoader, imageTransformer, eventDispatch)
    }

private fun createAdapterDelegate(
    imageLoader: ImageLoader?,
    imageTransformer: ImageTransformer,
    eventDispatch: EventDispatcher
): AdapterDelegate<List<Content>> {
    return componentBinder<Content>(
        viewCreator = { context ->
            createCarouselView(imageLoader, imageTransformer, eventDispatch, context)
        }
    ) { bindComponent() }
}

private fun createCarouselView(
    imageLoader: ImageLoader?,
    imageTransformer: ImageTransformer,
    eventDispatch: EventDispatcher,
    context: Context
): View = CardCarouselComponent(context).apply {
    // The item adapter is installed when the view is created because the component's setCards
    // casts the RecyclerView's existing adapter and expects it to be there before the first bind.
    setCarouselItemAdapter(imageLoader, imageTransformer, object : Navigator {
        override fun navigateTo(route: PluginItemEvent.ItemClickEvent) {
            // Each click route is converted with toNavigateEvent and sent through the dispatcher
            // the factory was given, so all carousels from one factory share it.
            eventDispatch.dispatch(route.toNavigateEvent())
        }
    })
}

private fun DslComponentViewHolder.bindComponent() {
    bind { payloads ->
        val cell = item as Content

        (itemView as CardCarouselComponent).render(cell.toCarouselCellViewModel())
    }
}
