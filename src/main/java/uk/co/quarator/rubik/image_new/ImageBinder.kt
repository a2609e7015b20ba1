/*
 * Two factories each take an EventDispatcher and return a binder that shows ImageWithRichText
 * items edge to edge, one in a FullscreenImageComponent and one in an ImageComponent. On each
 * bind, the item becomes a view model. Image taps send a navigate event when the model has a
 * clickIntent, and span taps navigate. The view then renders. A recycled view is unbound.
 */
package uk.co.quarator.rubik.image_new

import uk.co.quarator.rubik.content.ImageWithRichText
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.navigateTo
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun fullScreenImageBinder(): BinderFactory = { dispatcher: EventDispatcher ->
    componentBinder<ImageWithRichText>({ context ->
        FullscreenImageComponent(context)
    }) {
        spec = EdgeToEdgeSpec
        val view = itemView as FullscreenImageComponent
        bind {
            val viewModel = item.toViewModel()
            // Callbacks are reassigned on every bind so they use this item's viewModel. With no
            // clickIntent, an image tap does nothing.
            view.onImageTapped = {
                viewModel.clickIntent?.let { dispatcher.dispatch(it.toNavigateEvent()) }
            }
            view.onSpanTapped = {
                dispatcher.navigateTo(it)
            }
            view.render(viewModel)
        }
        onViewRecycled {
            (itemView as FullscreenImageComponent).unbind()
        }
    }
}

fun imageBinder(): BinderFactory = { dispatcher: EventDispatcher ->
    componentBinder<ImageWithRichText>({ context ->
        ImageComponent(context)
    }) {
        spec = EdgeToEdgeSpec
        // The cast relies on the factory above having built an ImageComponent.
        val view = itemView as ImageComponent
        bind {
            val viewModel = item.toViewModel()
            view.onImageTapped = {
                viewModel.clickIntent?.let { dispatcher.dispatch(it.toNavigateEvent()) }
            }
            view.onSpanTapped = {
                dispatcher.navigateTo(it)
            }
            view.render(viewModel)
        }
        onViewRecycled {
            (itemView as ImageComponent).unbind()
        }
    }
}
