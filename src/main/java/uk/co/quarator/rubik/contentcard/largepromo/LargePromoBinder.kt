/*
 * Builds the list binder for large promo cards. The factory receives an event dispatcher and
 * creates a LargePromoComponent for each view holder. On each bind it maps the held LargePromoCard
 * to a view model and renders it. It then routes card and link clicks to navigation through that
 * same dispatcher.
 */
package uk.co.quarator.rubik.contentcard.largepromo

import android.content.Context
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.navigateTo

fun largePromoBinder(): BinderFactory = BinderFactory { eventDispatcher -> createDelegate(eventDispatcher) }

private fun createDelegate(eventDispatcher: EventDispatcher) =
	componentBinder<LargePromoCard>({ createView(it) }) { bindHolder(eventDispatcher, this) }

private fun createView(context: Context) = LargePromoComponent(context)

private fun bindHolder(eventDispatcher: EventDispatcher, holder: DslComponentViewHolder) {
	// The edge-to-edge spec is set on the holder before the bind block is registered, so it is
	// already in place when items render.
	holder.spec = EdgeToEdgeSpec
	holder.bind { renderItem(holder, eventDispatcher) }
}

private fun renderItem(holder: DslComponentViewHolder, eventDispatcher: EventDispatcher) {
	// Both casts assume this binder only ever holds LargePromoCard items in LargePromoComponent
	// views; anything else fails with a ClassCastException.
	val viewModel = (holder.item as LargePromoCard).toLargePromoViewModel()
	val component = holder.itemView as LargePromoComponent

	component.render(viewModel)
	// Click listeners are attached on every bind and dispatch only when the model carries that
	// event; otherwise a click does nothing.
	component.setCardClickListener { viewModel.cardEvent?.let { dispatchCardClick(eventDispatcher, it) } }
	component.setLinkClickListener { viewModel.linkEvent?.let { dispatchLinkClick(eventDispatcher, it) } }
}

/**
 * Card and link clicks both go through navigateTo; only the event they carry differs.
 */
private fun dispatchCardClick(eventDispatcher: EventDispatcher, cardEvent: ItemClickEvent) {
	eventDispatcher.navigateTo(cardEvent)
}

private fun dispatchLinkClick(eventDispatcher: EventDispatcher, linkEvent: ItemClickEvent) {
	eventDispatcher.navigateTo(linkEvent)
}
