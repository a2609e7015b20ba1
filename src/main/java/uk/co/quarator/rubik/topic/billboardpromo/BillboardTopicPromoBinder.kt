/*
 * Supplies, through a BinderFactory, the list delegate for BillboardTopicPromo items, using the
 * dispatcher the factory passes in. Each item gets a BillboardTopicPromoComponent created in code.
 * On bind the item is converted to a view model and rendered, with click handlers that send
 * navigate events through that dispatcher. Each holder also registers an unbind step that runs
 * when it is recycled.
 */
package uk.co.quarator.rubik.topic.billboardpromo

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.topic.BillboardTopicPromo
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.plugin.util.Diffable

fun billboardTopicPromoBinder() = BinderFactory { dispatcher -> createDelegate(dispatcher) }

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Diffable>> {
    val createComponent: (Context) -> View = ::createView
    val bindComponent: (DslComponentViewHolder) -> Unit = { bindHolder(dispatcher, it) }
    // -1: no layout resource, the view is created in code
    return DslListAdapterDelegate(
        -1,
        { item: Diffable, _: List<Diffable>, _: Int -> item is BillboardTopicPromo },
        bindComponent,
        ComponentInflater(createComponent)
    )
}

private fun createView(context: Context): View = BillboardTopicPromoComponent(context)

/**
 * Only registers callbacks on the holder. Rendering happens when the holder calls the bind
 * callback with its payloads.
 */
private fun bindHolder(dispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    holder.bind { renderHolder(holder, dispatcher, it) }
    holder.onViewRecycled { unbindHolder(holder) }
}

private fun renderHolder(holder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<Any>) {
    // These casts hold because the predicate in createDelegate accepts only BillboardTopicPromo
    // items and createView makes only this component. The model is rebuilt on each bind, and
    // payloads are not read.
    val model = (holder.item as BillboardTopicPromo).toBillboardPromoViewModel()
    val component = holder.itemView as BillboardTopicPromoComponent
    component.render(model)
    component.promoClickEvents { dispatchPromoClick(dispatcher, model) }
    component.attributionClickEvents { dispatchAttributionClick(model, dispatcher) }
}

private fun dispatchPromoClick(dispatcher: EventDispatcher, model: BillboardTopicPromoViewModel) {
    dispatcher.dispatch(model.linkEvent.toNavigateEvent())
}

/**
 * No event is dispatched when the model has no attribution link event.
 */
private fun dispatchAttributionClick(model: BillboardTopicPromoViewModel, dispatcher: EventDispatcher) {
    model.attributionLinkEvent?.let {
        dispatcher.dispatch(it.toNavigateEvent())
    }
}

private fun unbindHolder(holder: DslComponentViewHolder) {
    val view = holder.itemView as BillboardTopicPromoComponent
    view.unbind()
}
