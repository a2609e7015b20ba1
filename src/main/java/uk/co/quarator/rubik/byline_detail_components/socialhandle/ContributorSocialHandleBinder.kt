/*
 * Builds a factory that, given an EventDispatcher, produces a list adapter delegate for
 * SocialHandle content. The delegate handles only SocialHandle items and creates a
 * ContributorSocialHandleComponent as each item view. On each bind it maps the item to a view
 * model, renders it and clears any old click handler. When a link exists, it wires clicks to
 * dispatch a navigate event through the dispatcher.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle

import android.content.Context
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SocialHandle
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

fun contributorSocialHandleBinder(): BinderFactory {
    return BinderFactory { eventDispatcher -> createDelegate(eventDispatcher) }
}

/**
 * The parent is asserted non-null with !!, so view creation throws if the delegate is given a null
 * parent.
 */
private fun createDelegate(eventDispatcher: EventDispatcher): AdapterDelegate<List<Content>> = DslListAdapterDelegate<Content, Content>(
    -1,
    // Handles only social handle items
    { item, _, _ -> item is SocialHandle },
    { configureHolder(eventDispatcher, this) },
    { parent, _ -> createView(parent!!.context) }
)

private fun createView(context: Context): View {
    return ContributorSocialHandleComponent(context)
}

private fun configureHolder(
    eventDispatcher: EventDispatcher,
    holder: DslComponentViewHolder
) {
    holder.bind { bindHolder(holder, eventDispatcher, it) }
}

private fun bindHolder(
    holder: DslComponentViewHolder,
    eventDispatcher: EventDispatcher,
    list: List<Any>
) {
    // Both casts rely on the SocialHandle type check and on createView having built the item view.
    // Any other item or view type would throw ClassCastException.
    val viewModel = (holder.item as SocialHandle).toViewModel()
    val view = holder.itemView as ContributorSocialHandleComponent
    view.render(viewModel)

    // Any handler from a previous bind is cleared first; a click handler is attached only when
    // the handle has a link. The event is built once per bind and reused for each click.
    view.unbind()
    viewModel.link?.toContributorSocialHandleLinkEvent()?.run {
        view.clickEvent {
            eventDispatcher.dispatchLinkEvent(this)
        }
    }
}

private fun EventDispatcher.dispatchLinkEvent(linkEvent: PluginItemEvent.ItemClickEvent) {
    dispatch(linkEvent.toNavigateEvent())
}
