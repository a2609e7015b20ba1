/*
 * Builds list binders for topic upsell items. topicUpsellBinder hands each dispatcher to
 * createAdapterDelegate, whose delegate matches TopicUpsell items and creates a
 * TopicUpsellComponent for each. On bind, the item becomes a view model, is rendered, and has its
 * button wired to dispatch a navigation event.
 */
package uk.co.quarator.android.topicupsellcomponent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import uk.co.quarator.rubik.content.TopicUpsell
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent
import uk.co.quarator.rubik.uiaction.Action

private fun createAdapterDelegate(eventDispatcher: EventDispatcher) =
    DslListAdapterDelegate<TopicUpsell>(
        -1,
        { item, _, _ -> item is TopicUpsell },
        { holder: DslComponentViewHolder -> bindHolder(eventDispatcher, holder) },
        { parent: ViewGroup, _ -> createUpsellView(parent.context) }
    )

private fun createUpsellView(context: Context): View = TopicUpsellComponent(context)

private fun bindHolder(
    eventDispatcher: EventDispatcher,
    holder: DslComponentViewHolder
) {
    holder.bind { renderHolder(holder, eventDispatcher, it) }
}

private fun renderHolder(
    holder: DslComponentViewHolder,
    eventDispatcher: EventDispatcher,
    item: List<*>
) {
    // Both casts rely on the delegate's matcher accepting only TopicUpsell items and its factory
    // creating TopicUpsellComponent views.
    val topicUpsell = (holder.item as TopicUpsell).toTopicUpsellViewModel()
    val topicUpsellComponent = holder.itemView as TopicUpsellComponent
    topicUpsellComponent.render(topicUpsell)
    // Set again on every bind, so the click uses the link of the item currently bound, not one
    // from an earlier bind of a recycled view.
    topicUpsellComponent.setButtonOnClickListener {
        eventDispatcher.dispatchButtonClick(topicUpsell)
    }
}

private fun EventDispatcher.dispatchButtonClick(topicUpsell: TopicUpsellViewModel) {
    // Wraps the button link in a card click event and converts that into a navigation event before
    // dispatching it.
    dispatch(PluginItemEvent.ItemClickEvent(Action.CARD, topicUpsell.button.link).toNavigateEvent())
}

fun topicUpsellBinder(): BinderFactory = BinderFactory { dispatcher -> createAdapterDelegate(dispatcher) }
