/*
 * Builds the binder for CollectionHeader items in a DSL-driven list. Given an EventDispatcher, the
 * factory creates an adapter delegate that matches CollectionHeader items and creates a
 * CollectionHeaderComponent per holder. On each bind, the delegate converts the item to a view
 * model and renders it. When the model carries a header link event, a click then dispatches a
 * navigate event.
 */
package uk.co.quarator.rubik.collectionheader

import android.content.Context
import android.view.View
import uk.co.quarator.rubik.content.CollectionHeader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun collectionHeaderBinder(): BinderFactory {
    return BinderFactory { dispatcher -> createAdapterDelegate(dispatcher) }
}

private fun createAdapterDelegate(dispatcher: EventDispatcher) =
    DslListAdapterDelegate<DslComponentViewHolder>(
        -1,
        { item, _, _ -> item is CollectionHeader },
        { holder -> bindComponentHolder(dispatcher, holder) },
        { parent, _ -> createComponentView(parent.context) }
    )

private fun createComponentView(parentContext: Context): View {
    return CollectionHeaderComponent(parentContext)
}

private fun bindComponentHolder(dispatcher: EventDispatcher, holder: DslComponentViewHolder) =
    holder.bind {
        // Payloads are ignored, so every bind does a full render.
        renderHeaderHolder(holder, dispatcher, it)
    }

private fun renderHeaderHolder(holder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<*>) {
    // The cast holds because the delegate only accepts items that are CollectionHeader.
    val input = holder.item as CollectionHeader
    val model = input.toViewModel()

    (holder.itemView as CollectionHeaderComponent).apply {
        render(model)
        // A click handler is attached only when the model carries a header link event.
        model.headerLinkEvent?.let { itemClickEvent ->
            clickEvent {
                dispatchHeaderClick(dispatcher, itemClickEvent)
            }
        }
    }
}

private fun dispatchHeaderClick(
    dispatcher: EventDispatcher,
    itemClickEvent: PluginItemEvent.ItemClickEvent
) {
    // The click event is turned into a navigate event before it reaches the dispatcher.
    dispatcher.dispatch(itemClickEvent.toNavigateEvent())
}
