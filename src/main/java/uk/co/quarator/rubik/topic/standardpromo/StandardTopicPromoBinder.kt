/*
 * Builds the list adapter delegate for StandardTopicPromo items. The BinderFactory supplies an
 * EventDispatcher, and each row's view is a new StandardTopicPromoComponent. Binding converts the
 * item to a StandardTopicPromoViewModel, renders it and turns promo and section clicks into
 * navigate events sent to the dispatcher. Recycling a row unbinds its component.
 */
package uk.co.quarator.rubik.topic.standardpromo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.topic.StandardTopicPromo
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun standardTopicPromoBinder() = BinderFactory { createDelegate(it) }

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<*> {
    val inflate = { parent: ViewGroup, _: Int -> createView(parent.context) }
    val bind = { holder: DslComponentViewHolder -> bindHolder(dispatcher, holder) }
    // Only standard topic promo items are handled by this delegate
    val matcher = { item: Any, _: List<Any>, _: Int -> item is StandardTopicPromo }
    return DslListAdapterDelegate(-1, matcher, bind, inflate)
}

private fun createView(context: Context): View {
    return StandardTopicPromoComponent(context)
}

private fun bindHolder(
    dispatcher: EventDispatcher,
    holder: DslComponentViewHolder
) {
    // Both lambdas receive the holder rather than its current item, so holder.item and
    // holder.itemView are read when each step runs, not when it is registered.
    holder.bind { renderPromo(holder, dispatcher, it) }
    holder.onViewRecycled { unbindHolder(holder) }
}

private fun renderPromo(
    holder: DslComponentViewHolder,
    dispatcher: EventDispatcher,
    payload: List<Any>
) {
    // These casts hold only because the matcher accepts StandardTopicPromo items alone and inflate
    // always creates a StandardTopicPromoComponent. Changing either makes them throw
    // ClassCastException.
    val item = holder.item as StandardTopicPromo
    val viewModel = item.toStandardPromoViewModel()
    val view = holder.itemView as StandardTopicPromoComponent
    view.render(viewModel)
    // Listeners are set after render, and each captures this viewModel, so clicks dispatch the
    // links of the item currently bound.
    view.promoClickEvents { dispatchPromoClick(dispatcher, viewModel) }
    view.sectionClickEvents { dispatchSectionClick(viewModel, dispatcher) }
}

private fun dispatchPromoClick(dispatcher: EventDispatcher, model: StandardTopicPromoViewModel) {
    dispatcher.dispatch(model.linkEvent.toNavigateEvent())
}

private fun dispatchSectionClick(model: StandardTopicPromoViewModel, dispatcher: EventDispatcher) {
    // A null section link makes a section click do nothing.
    model.sectionLinkEvent?.let { dispatcher.dispatch(it.toNavigateEvent()) }
}

private fun unbindHolder(holder: DslComponentViewHolder) {
    (holder.itemView as StandardTopicPromoComponent).unbind()
}
