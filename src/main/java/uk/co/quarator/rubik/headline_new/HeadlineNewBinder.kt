/*
 * Registers the headline_new component with the DSL binder. headlineNewBinder yields a
 * BinderFactory that, given an event dispatcher, builds a componentBinder for HeadlineNew items
 * with one HeadlineComponent per view. On bind, the item is mapped to a view model through
 * HeadlineMapping and rendered, and topic clicks dispatch a Navigate event. On recycle the topic
 * listener is cleared.
 */
package uk.co.quarator.rubik.headline_new

import android.content.Context
import android.view.View

import timber.log.Timber

import uk.co.quarator.rubik.content.HeadlineNew
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.componentBinder
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.Navigate
import uk.co.quarator.rubik.uiaction.Action

private fun headlineNewDelegate(dispatcher: EventDispatcher) =
    componentBinder<HeadlineNew>({ context -> createHeadlineComponent(context) }) {
        // this is the DslComponentViewHolder receiver supplied by componentBinder.
        bindHolder(dispatcher, this)
    }

private fun createHeadlineComponent(context: Context): View = HeadlineComponent(context)

fun headlineNewBinder(): BinderFactory = BinderFactory {
    headlineNewDelegate(it)
}

private fun bindHolder(dispatcher: EventDispatcher, holder: DslComponentViewHolder) {
    // The payload list is forwarded, but bindHeadline never reads it, so each bind renders the
    // whole view.
    holder.bind { bindHeadline(holder, dispatcher, it) }
    holder.onViewRecycled { unbindHolder(holder) }
}

private fun bindHeadline(holder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<Any>) {
    // Relies on this binder receiving only HeadlineNew items; any other item type would throw
    // ClassCastException.
    val viewModel = HeadlineMapping.toViewModel(holder.item as HeadlineNew)

    val component = holder.itemView as? HeadlineComponent
    if (component != null) {
        component.render(viewModel)
        // A topic click listener is installed only when the topic has a link; otherwise the
        // presenter has already hidden the topic.
        viewModel.topic?.link?.let { link ->
            component.setTopicClickListener { dispatchTopicClick(dispatcher, link) }
        } ?: Timber.e("Trying to bind a Headline, but no HeadlineComponent found.")
    } else
        Timber.e("Trying to bind a Headline, but no HeadlineComponent found.")
}

private fun dispatchTopicClick(dispatcher: EventDispatcher, link: Link) {
    // The Navigate event carries the HEADLINE_TOPIC action together with the topic's link.
    dispatcher.dispatch(Navigate(Action.HEADLINE_TOPIC, link))
}

/**
 * Views that are not a HeadlineComponent are skipped.
 */
private fun unbindHolder(holder: DslComponentViewHolder) {
    (holder.itemView as? HeadlineComponent)?.unbind()
}
