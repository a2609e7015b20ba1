/*
 * Plugs link-topic promos into a list adapter. The factory receives an event dispatcher and builds
 * a delegate that claims only LinkTopicPromo items and creates one LinkTopicPromoComponent per
 * view holder. On each bind it turns the item into a view model, renders it, and attaches click
 * listeners that send navigation events through the dispatcher.
 */
package uk.co.quarator.rubik.topic.linkpromo

import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.topic.LinkTopicPromo
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun linkTopicPromoBinder() = BinderFactory { dispatcher -> createDelegate(dispatcher) }

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<MutableList<Any>>
        = DslListAdapterDelegate(
        -1,
        { item: Any, _: List<Any>, _: Int -> item is LinkTopicPromo },
        { bindHolder(dispatcher, this) },
        ::createView
)

private fun createView(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): View
        = parent.context.let(::LinkTopicPromoComponent)

private fun bindHolder(dispatcher: EventDispatcher, viewHolder: DslComponentViewHolder) {
    viewHolder.bind { bindItem(viewHolder, dispatcher, it) }
}

private fun bindItem(viewHolder: DslComponentViewHolder, dispatcher: EventDispatcher, @Suppress("UNUSED_PARAMETER") payload: List<Any>) =
        viewHolder.item.let { it as LinkTopicPromo }
                .let(::toLinkPromoViewModel)
                .let { model ->
                    viewHolder.itemView.let { it as LinkTopicPromoComponent }
                            .apply {
                                render(model)
                                // Listeners are set on every bind so they capture this item's
                                // model; when a recycled view is bound again, its earlier
                                // listeners are replaced.
                                promoClickEvents { dispatchLinkEvent(dispatcher, model) }
                                sectionClickEvents { dispatchSectionEvent(model, dispatcher) }
                            }
                }

private fun dispatchLinkEvent(dispatcher: EventDispatcher, model: LinkTopicPromoViewModel) =
        dispatcher.dispatch(model.linkEvent.toNavigateEvent())

/**
 * When the model has no topic, or the topic has no link, the chain yields null and nothing is
 * dispatched.
 */
private fun dispatchSectionEvent(model: LinkTopicPromoViewModel, dispatcher: EventDispatcher) =
        model.sectionLinkEvent
                ?.toNavigateEvent()
                ?.let(dispatcher::dispatch)
