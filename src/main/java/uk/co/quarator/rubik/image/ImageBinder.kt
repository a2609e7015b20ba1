/*
 * Builds two RecyclerView adapter delegates that render Image content items: an inline one and a
 * full-screen one. Each is wrapped in a BinderFactory that supplies an EventDispatcher. Each
 * delegate accepts any Image item and creates its component view from the parent's context. On
 * bind it sets an edge-to-edge spec, renders the item's view model and wires a click that
 * dispatches a navigate event. On recycle it unbinds the component. The two paths mirror each
 * other and differ only in the component class they create and cast to.
 */
package uk.co.quarator.rubik.image

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

/**
 * The factory receives the delegate builder by reference, and the dispatcher it passes in is
 * captured by that delegate's click listeners.
 */
fun imageBinder(): BinderFactory = BinderFactory(::createImageDelegate)

private fun createImageDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Content>> =
    DslListAdapterDelegate<Image, Content>(
        -1,
        { item, _, _ -> item is Image },
        { bindImageHolder(eventDispatcher) },
        { parent, _ -> parent!!.context.createImageView() },
    )

private fun Context.createImageView(): View = ImageComponent(this)

private fun DslComponentViewHolder.bindImageHolder(eventDispatcher: EventDispatcher) {
    spec = EdgeToEdgeSpec
    bind { bindImageItem(eventDispatcher, it) }
    onViewRecycled { unbindImageHolder() }
}

private fun DslComponentViewHolder.bindImageItem(eventDispatcher: EventDispatcher, payloads: List<Any>) {
    // The cast holds only because the delegate's predicate admits nothing but Image items.
    val viewModel = (item as Image).toViewModel()
    (itemView as ImageComponent).render(viewModel)
    // Clearing first stops a reused holder from keeping the previous item's listener when the new
    // item has no click intent.
    itemView.setOnClickListener(null)
    viewModel.clickIntent?.let {
        itemView.setOnClickListener { _ ->
            eventDispatcher.dispatch(it.toNavigateEvent())
        }
    }
}

/**
 * Runs when the holder is recycled, so the component can release what it rendered.
 */
private fun DslComponentViewHolder.unbindImageHolder() {
    (itemView as ImageComponent).unbind()
}

/////////// FULL SCREEN COMPONENT RENDERING //////////////////
fun fullScreenImageBinder(): BinderFactory = BinderFactory(::createFullScreenDelegate)

private fun createFullScreenDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Content>> =
    DslListAdapterDelegate<Image, Content>(
        -1,
        { item, _, _ -> item is Image },
        { bindFullScreenHolder(eventDispatcher) },
        { parent, _ -> parent!!.context.createFullScreenView() },
    )

private fun Context.createFullScreenView(): View = FullscreenImageComponent(this)

private fun DslComponentViewHolder.bindFullScreenHolder(eventDispatcher: EventDispatcher) {
    spec = EdgeToEdgeSpec
    bind { bindFullScreenItem(eventDispatcher, it) }
    onViewRecycled { unbindFullScreenHolder() }
}

private fun DslComponentViewHolder.bindFullScreenItem(eventDispatcher: EventDispatcher, payloads: List<Any>) {
    // As in the inline path, this cast depends on the predicate accepting only Image items.
    val viewModel = (item as Image).toViewModel()
    (itemView as FullscreenImageComponent).render(viewModel)
    // Clearing before re-setting keeps clickability in step with the current item.
    itemView.setOnClickListener(null)
    viewModel.clickIntent?.let {
        itemView.setOnClickListener { _ ->
            eventDispatcher.dispatch(it.toNavigateEvent())
        }
    }
}

private fun DslComponentViewHolder.unbindFullScreenHolder() {
    (itemView as FullscreenImageComponent).unbind()
}
