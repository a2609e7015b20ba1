/*
 * Supplies the list-adapter delegate that shows Headline content items: it accepts only Headline
 * items and creates a HeadlineComponent for each row. On bind it maps the item to a view model,
 * renders it, and wires the row's click listener. The listener sends the item's link intent to the
 * dispatcher as a navigate event.
 */
package uk.co.quarator.rubik.headline

import android.view.View
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

/**
 * The dispatcher comes from the BinderFactory and is captured for every later bind. View creation
 * requires a non-null parent, because its context builds the HeadlineComponent.
 */
fun headlineBinder(): BinderFactory = BinderFactory { dispatcher ->
    DslListAdapterDelegate<Content, Content>(
        -1,
        // handles only Headline items
        { item, _, _ -> item is Headline },
        { bind { bindHeadline(this, dispatcher, it) } },
        { parent, _ -> HeadlineComponent(parent!!.context) }
    )
}

/**
 * Both casts depend on the delegate: its predicate admits only Headline items, and its factory
 * creates only HeadlineComponent views.
 */
private fun bindHeadline(holder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<Any>) {
    val viewModel = HeadlineMapping.toViewModel(holder.item as Headline)
    (holder.itemView as HeadlineComponent).render(viewModel)
    with(viewModel.linkIntent) {
        // Without a link intent any previously attached click listener is cleared.
        if (this != null)
            // Each bind replaces the listener, so a recycled row fires only the event captured for
            // its current item.
            holder.itemView.setOnClickListener { view -> dispatchLinkClick(dispatcher, this, view) }
        else
            holder.itemView.setOnClickListener(null)
    }
}

/**
 * Converts the click event into a navigate event before dispatching it.
 */
private fun dispatchLinkClick(dispatcher: EventDispatcher, event: PluginItemEvent.ItemClickEvent, view: View) {
    dispatcher.dispatch(event.toNavigateEvent())
}
