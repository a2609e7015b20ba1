/*
 * Supplies a list adapter delegate that accepts only HierarchicalCollectionLargePromo items and
 * creates a HierarchicalCollectionLargePromoComponent view for each. The dispatcher passed to the
 * BinderFactory is captured in closures and reused on every bind. On bind, the item becomes a view
 * model, is rendered, and its promo link and optional topic link are sent as navigate events. On
 * recycle, the component is unbound.
 */
package uk.co.quarator.rubik.hierarchicalcollection.largepromo

import android.content.Context
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun hierarchicalCollectionLargePromoBinder(): BinderFactory =
    BinderFactory { dispatcher -> createAdapterDelegate(dispatcher) }

private fun createAdapterDelegate(dispatcher: EventDispatcher) = DslListAdapterDelegate(
    -1,
    // Only handles large promo items
    { item, _, _ -> item is HierarchicalCollectionLargePromo },
    { bindHolder(dispatcher, this) },
    { parent, _ ->
        createComponent(
            parent.context
        )
    }
)

private fun createComponent(context: Context) = HierarchicalCollectionLargePromoComponent(context)

private fun bindHolder(dispatcher: EventDispatcher, componentHolder: DslComponentViewHolder) {
    componentHolder.apply {
        // Runs on each bind, so click handlers are set again for every new item.
        bind { _ -> bindComponentModel(this, dispatcher) }
        onViewRecycled { unbindHolder(this) }
    }
}

private fun bindComponentModel(holder: DslComponentViewHolder, dispatcher: EventDispatcher) {
    val model = toHierarchicalCollectionLargePromoViewModel(
        holder.item as HierarchicalCollectionLargePromo
    )
    // This cast relies on the holder's view having been built by createComponent.
    val component = holder.itemView as HierarchicalCollectionLargePromoComponent
    component.render(model)
    component.clickEvents { dispatchPromoLinkClick(dispatcher, model) }
    // When the model has no topic link, this bind sets no topic click handler.
    model.topicLinkEvent?.let { topicLinkEvent ->
        component.topicClickEvents { dispatchTopicLinkClick(dispatcher, topicLinkEvent) }
    }
}

private fun dispatchPromoLinkClick(dispatcher: EventDispatcher, model: HierarchicalCollectionLargePromoViewModel) =
    dispatcher.dispatch(model.promoLinkEvent.toNavigateEvent())

private fun dispatchTopicLinkClick(dispatcher: EventDispatcher, event: PluginItemEvent.ItemClickEvent) =
    dispatcher.dispatch(event.toNavigateEvent())

/**
 * Called from onViewRecycled, so the view is unbound before it is reused.
 */
private fun unbindHolder(holder: DslComponentViewHolder) =
    (holder.itemView as HierarchicalCollectionLargePromoComponent).unbind()
