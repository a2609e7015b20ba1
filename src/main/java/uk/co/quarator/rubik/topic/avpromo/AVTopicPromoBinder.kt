/*
 * Turns AVTopicPromo list items into AVTopicPromoComponent views inside a list-adapter delegate,
 * and wires their clicks to the event dispatcher. On each bind, the item becomes a view model that
 * the component renders. The same model supplies the click targets, which are turned into navigate
 * events. When a view is recycled, the component's unbind clears its image.
 */
package uk.co.quarator.rubik.topic.avpromo

import android.content.Context
import android.view.ViewGroup
import uk.co.quarator.rubik.content.topic.AVTopicPromo
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.topic.avpromo.model.toAVPromoViewModel

/**
 * The factory hands its dispatcher to the delegate, so every click from these cells goes through
 * that one dispatcher.
 */
fun avTopicPromoBinder(): BinderFactory = BinderFactory { eventDispatcher ->
    createDelegate(eventDispatcher)
}

/**
 * The type check is the only test, so this delegate claims any AVTopicPromo item wherever it sits
 * in the list.
 */
private fun createDelegate(eventDispatcher: EventDispatcher) = DslListAdapterDelegate(
    -1,
    { item, _, _ -> item is AVTopicPromo },
    { bindHolder(this, eventDispatcher) },
    { parent: ViewGroup, _: Int ->
        createView(parent.context)
    }
)

private fun createView(context: Context) = AVTopicPromoComponent(context)

private fun bindHolder(holder: DslComponentViewHolder, eventDispatcher: EventDispatcher) {
    with(holder) {
        // The model is rebuilt on every bind, and the click lambdas capture it, so a reused view
        // dispatches for the item it currently shows.
        bind {
            val model = toAVPromoViewModel(holder.item as AVTopicPromo)
            val component = itemView as AVTopicPromoComponent
            component.render(model)
            component.promoClickEvents { dispatchPromoClick(eventDispatcher, model) }
            val sectionLinkEvent = model.sectionLinkEvent
            // A section listener is attached only when the model has a section link event.
            if (sectionLinkEvent != null) {
                component
                    .sectionClickEvents { dispatchSectionClick(eventDispatcher, sectionLinkEvent) }
            }
        }
        onViewRecycled {
            (itemView as AVTopicPromoComponent).unbind()
        }
    }
}

private fun dispatchPromoClick(
    eventDispatcher: EventDispatcher,
    model: AVTopicPromoViewModel,
) {
    // The promo click always navigates to the model's linkEvent.
    eventDispatcher.dispatch(
        model.linkEvent.toNavigateEvent()
    )
}

private fun dispatchSectionClick(
    eventDispatcher: EventDispatcher,
    event: PluginItemEvent.ItemClickEvent,
) {
    eventDispatcher.dispatch(event.toNavigateEvent())
}
