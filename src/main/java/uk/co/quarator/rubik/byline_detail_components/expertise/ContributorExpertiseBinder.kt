/*
 * Builds the list binding for expertise items. The factory creates a delegate that matches only
 * expertise content and inflates one expertise component per holder. On each bind it converts the
 * item to a view model, renders it, and either wires or clears its click handling. A click
 * dispatches the link's item click event as a navigation event through the dispatcher given to the
 * factory.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise

import android.content.Context
import android.view.View
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun contributorExpertiseBinder(): BinderFactory = BinderFactory { eventDispatcher ->
    createExpertiseDelegate(eventDispatcher)
}

// Accepts only expertise content items
private val expertiseMatcher: (Content, List<Content>, Int) -> Boolean = { item, _, _ -> item is Expertise }

/**
 * The create lambda asserts that the parent is non-null, so a null parent throws. The bind lambda
 * receives the holder as its receiver and passes it on.
 */
private fun createExpertiseDelegate(eventDispatcher: EventDispatcher) = DslListAdapterDelegate<Content, Content>(
    -1,
    expertiseMatcher,
    { bindComponentHolder(eventDispatcher, this) },
    { parent, _ -> createExpertiseView(parent!!.context) }
)

private fun createExpertiseView(context: Context): View = ContributorExpertiseComponent(context)

private fun bindComponentHolder(
    eventDispatcher: EventDispatcher,
    holder: DslComponentViewHolder
) = holder.bind { bindExpertiseItem(holder, eventDispatcher, it) }

/**
 * Both casts rely on this delegate's matcher and view factory: any other item type or view would
 * throw here.
 */
private fun bindExpertiseItem(
    holder: DslComponentViewHolder,
    eventDispatcher: EventDispatcher,
    items: List<Any>
) {
    val viewModel = (holder.item as Expertise).toViewModel()
    val component = holder.itemView as ContributorExpertiseComponent
    component.render(viewModel)
    // Only items whose link converts to an event get a click listener here. Items without a link
    // have the listener of a previous bind cleared.
    viewModel.link
        ?.toContributorExpertiseLinkEvent()
        ?.also { event ->
            component.clickEvent { eventDispatcher.dispatchItemClick(event) }
        }
        ?: component.unbind()
}

private fun EventDispatcher.dispatchItemClick(event: PluginItemEvent.ItemClickEvent) {
    dispatch(event.toNavigateEvent())
}
