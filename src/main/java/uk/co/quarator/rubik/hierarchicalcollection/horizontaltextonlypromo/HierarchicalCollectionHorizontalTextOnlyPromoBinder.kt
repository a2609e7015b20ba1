/*
 * Builds the binder for HierarchicalCollectionHorizontalTextOnlyPromo content: a BinderFactory
 * that turns an EventDispatcher into a list adapter delegate matching those items. Each created
 * view is a HierarchicalCollectionHorizontalTextOnlyPromoComponent. When the holder binds, its
 * item is converted to a view model and rendered. The promo link and the optional topic link are
 * then wired so that clicks become navigate events sent through the dispatcher.
 */
package uk.co.quarator.rubik.hierarchicalcollection.horizontaltextonlypromo

import android.content.Context
import android.view.View
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun hierarchicalCollectionHorizontalTextOnlyPromoBinder() = BinderFactory { dispatcher ->
    createComponentDelegate(dispatcher)
}

/**
 * The dispatcher is captured in the init block, so every holder this delegate creates dispatches
 * through that same instance.
 */
private fun createComponentDelegate(dispatcher: EventDispatcher) = DslListAdapterDelegate(
    bindedClass = -1,
    matcher = { item, _, _ -> item is HierarchicalCollectionHorizontalTextOnlyPromo },
    createView = { parent, _ -> createComponentView(parent.context) },
    init = { holder -> bindComponentHolder(dispatcher, holder) }
)

private fun createComponentView(context: Context): View = HierarchicalCollectionHorizontalTextOnlyPromoComponent(context)

private fun bindComponentHolder(
    dispatcher: EventDispatcher,
    holder: DslComponentViewHolder<HierarchicalCollectionHorizontalTextOnlyPromo>
) = holder.bind {
    // The view model is rebuilt from holder.item each time this block runs, not cached per holder.
    bindComponentModel(holder, dispatcher, it)
}

private fun bindComponentModel(
    holder: DslComponentViewHolder<HierarchicalCollectionHorizontalTextOnlyPromo>,
    dispatcher: EventDispatcher,
    it: List<Any>
) {
    val model = toHierarchicalCollectionHorizontalTextOnlyPromoViewModel(holder.item)
    // The cast holds because createView above always builds this component type for this delegate.
    val component = holder.itemView as HierarchicalCollectionHorizontalTextOnlyPromoComponent
    component.render(model)
    component.clickEvents {
        dispatchPromoLinkClick(dispatcher, model)
    }
    // A topic click handler is attached only when the model has a topicLinkEvent.
    model.topicLinkEvent?.let { topicLinkEvent ->
        component.topicClickEvents {
            dispatchTopicLinkClick(dispatcher, topicLinkEvent)
        }
    }
}

private fun dispatchPromoLinkClick(
    dispatcher: EventDispatcher,
    model: HierarchicalCollectionHorizontalTextOnlyPromoViewModel
) {
    // Only the navigate event is dispatched; no tracking payloads are posted on this path.
    dispatcher.dispatch(model.promoLinkEvent.toNavigateEvent())
}

private fun dispatchTopicLinkClick(dispatcher: EventDispatcher, event: PluginItemEvent.ItemClickEvent) {
    dispatcher.dispatch(event.toNavigateEvent())
}
