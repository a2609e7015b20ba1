/*
 * Builds a BinderFactory whose delegate shows HierarchicalCollectionGridPromo items in a component
 * that is created in code. On each bind the item becomes a view model, which is rendered, and
 * click handlers are attached that dispatch navigate events through the EventDispatcher. When the
 * view is recycled, the component is unbound.
 */
package uk.co.quarator.rubik.hierarchicalcollection.gridpromo

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun hierarchicalCollectionGridPromoBinder(): BinderFactory = BinderFactory(::gridPromoDelegate)

/**
 * The delegate's type check admits only grid promo items, and the casts in renderModel rely on
 * that.
 */
private fun gridPromoDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Content>> =
    DslListAdapterDelegate<Content, Content>(
        // no layout resource: the component view is built in code
        -1,
        { item: Content, _: List<Content>, _: Int -> item is HierarchicalCollectionGridPromo },
        {
            // Runs once per view holder and registers both the bind callback and the recycle
            // callback.
            bindComponent(dispatcher, this)
        },
        ::createComponent
    )

/**
 * Needs a non-null parent for its context, and the view type argument is ignored.
 */
private fun createComponent(parent: ViewGroup?, type: Int) = HierarchicalCollectionGridPromoComponent(parent!!.context)

private fun bindComponent(dispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    holder.bind {
        renderModel(holder, dispatcher, it)
    }
    holder.onViewRecycled {
        unbindComponent(holder)
    }
}

private fun renderModel(
    holder: DslComponentViewHolder,
    dispatcher: EventDispatcher,
    payloads: List<Any>
) {
    val item = holder.item as HierarchicalCollectionGridPromo
    // The view model is rebuilt from the item on every bind.
    val gridPromoViewModel = item.toHierarchicalCollectionGridPromoViewModel()
    with(holder.itemView as HierarchicalCollectionGridPromoComponent) {
        render(gridPromoViewModel)
        // A promo click dispatches the view model's promoLinkEvent as a navigate event.
        clickEvents {
            navigateToPromo(dispatcher, gridPromoViewModel)
        }

        // The topic click handler is attached only when the view model carries a topic link event.
        gridPromoViewModel.topicLinkEvent?.let {
            topicClickEvents {
                navigateToTopic(dispatcher, it)
            }
        }
    }
}

private fun navigateToPromo(
    dispatcher: EventDispatcher,
    gridPromoViewModel: HierarchicalCollectionGridPromoViewModel
) {
    dispatcher.dispatch(
        gridPromoViewModel.promoLinkEvent.toNavigateEvent()
    )
}

private fun navigateToTopic(
    dispatcher: EventDispatcher,
    event: PluginItemEvent.ItemClickEvent
) {
    dispatcher.dispatch(event.toNavigateEvent())
}

private fun unbindComponent(holder: DslComponentViewHolder) {
    with(holder.itemView as HierarchicalCollectionGridPromoComponent) {
        unbind()
    }
}
