/*
 * Produces a factory that, given an event dispatcher, builds a binder for SmallVerticalPromoCard
 * items whose views are VerticalPromoComponent instances. On each bind the holder gets the
 * edge-to-edge spec, the item is turned into a view model and rendered, and the card and link
 * click listeners are replaced so they navigate through that dispatcher.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo

import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.contentcard.verticalpromo.model.toVerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.navigateTo

fun verticalPromoBinder(): BinderFactory =
        BinderFactory { dispatcher: EventDispatcher -> createDelegate(dispatcher) }

private fun createDelegate(dispatcher: EventDispatcher) =
        componentBinder<SmallVerticalPromoCard>({ context -> VerticalPromoComponent(context) }) {
            bindComponent(dispatcher, this)
        }

private fun bindComponent(dispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    // The spec is assigned before the bind block is registered, so it is in place for every item
    // this holder shows.
    holder.spec = EdgeToEdgeSpec
    holder.bind { bindViewModel(holder, dispatcher) }
}

private fun bindViewModel(holder: DslComponentViewHolder, dispatcher: EventDispatcher) {
    // The cast holds because componentBinder is typed to SmallVerticalPromoCard, so only those
    // items reach this holder.
    val model = (holder.item as SmallVerticalPromoCard).toVerticalPromoViewModel()
    val component = holder.itemView as VerticalPromoComponent
    component.render(model)
    // A navigating click listener is only attached when the model carries an intent for it.
    model.cardIntent?.let { intent ->
        component.setCardClickListener { dispatcher.navigateTo(intent) }
    } ?: component.setCardClickListener { }
    // Same rule as the card listener, applied to the link.
    model.linkIntent?.let { intent ->
        component.setLinkClickListener { dispatcher.navigateTo(intent) }
    } ?: component.setLinkClickListener { }
}
