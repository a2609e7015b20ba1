/*
 * Builds a BinderFactory whose adapter delegate handles HierarchicalCollectionHorizontalPromo
 * items in a list of Content. Each holder's view is a
 * HierarchicalCollectionHorizontalPromoComponent. On bind, the item is converted to a view model
 * and rendered. Its promo click and optional topic click become navigate events, sent through the
 * EventDispatcher that the factory supplies. Recycling a holder unbinds the component. The click
 * handlers here only dispatch events and post no tracking payloads themselves.
 */
package uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun hierarchicalCollectionHorizontalPromoBinder(): BinderFactory =
    BinderFactory { eventDispatcher -> createAdapterDelegate(eventDispatcher) }

private fun createAdapterDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Content>> = DslListAdapterDelegate<Content, Content>(
    -1,
    { item, _, _ -> item is HierarchicalCollectionHorizontalPromo },
    { bindViewHolder(eventDispatcher, this) },
    { parent, _ -> createComponent(parent!!.context) }
)

private fun createComponent(context: Context) = HierarchicalCollectionHorizontalPromoComponent(context)
private fun bindViewHolder(eventDispatcher: EventDispatcher, holder: DslComponentViewHolder) = with(holder) {
    bind { bindModel(this, eventDispatcher) }
    onViewRecycled { unbindViewHolder(this) }
}

private fun bindModel(holder: DslComponentViewHolder, eventDispatcher: EventDispatcher) = with(holder) {
    // The cast holds because the delegate's type check accepts only
    // HierarchicalCollectionHorizontalPromo items. The view model is rebuilt from the content on
    // every bind.
    val model = (holder.item as HierarchicalCollectionHorizontalPromo).toHierarchicalCollectionHorizontalPromoViewModel()
    // itemView is the component made by createComponent, the delegate's only view factory, so this
    // cast matches.
    with(holder.itemView as HierarchicalCollectionHorizontalPromoComponent){
        render(model)
        clickEvents { dispatchPromoClick(eventDispatcher, model) }
        model.topicLinkEvent?.let { event ->
            topicClickEvents { dispatchTopicClick(eventDispatcher, event) }
        }
    }

}

private fun dispatchPromoClick(eventDispatcher: EventDispatcher, model: HierarchicalCollectionHorizontalPromoViewModel) {
    eventDispatcher.dispatch(model.promoLinkEvent.toNavigateEvent())
}

private fun dispatchTopicClick(eventDispatcher: EventDispatcher, event: PluginItemEvent.ItemClickEvent) {
    eventDispatcher.dispatch(event.toNavigateEvent())
}

private fun unbindViewHolder(holder: DslComponentViewHolder) {
    (holder.itemView as HierarchicalCollectionHorizontalPromoComponent).unbind()
}
