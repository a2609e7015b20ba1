/*
 * Builds the adapter delegate for related topic items. The factory takes an EventDispatcher and
 * returns a delegate that matches RelatedTopic items and creates a RelatedTopicComponent for each
 * holder. On each bind, the delegate renders the item's view model and routes clicks to the
 * dispatcher as navigate events. The dispatcher is captured in the binder closure, so every holder
 * from one delegate shares it.
 */
package uk.co.quarator.rubik.relatedtopic

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toNavigateEvent

/**
 * This is the entry point for the Related Topic binder.
 *
 * Returns the [BinderFactory] that creates the adapter delegate for [RelatedTopic] items.
 */
fun relatedTopicBinder(): BinderFactory {
    val factory = BinderFactory { dispatcher: EventDispatcher ->
        createDelegate(dispatcher)
    }
    return factory
}

private fun createDelegate(dispatcher: EventDispatcher): AdapterDelegate<List<Content>> {
    val relatedTopicMatcher: (Content, List<Content>, Int) -> Boolean = { item, _, _ ->
        item is RelatedTopic
    }
    val binder: (DslComponentViewHolder) -> Unit = { viewHolder ->
        bindComponent(dispatcher, viewHolder)
    }
    return DslListAdapterDelegate<Content, Content>(-1, relatedTopicMatcher, binder, createViewHolder())
}

/**
 * The view type argument is ignored, so every holder gets the same component type. A null parent
 * throws at the forced unwrap.
 */
private fun createViewHolder(): (ViewGroup?, Int) -> View = { parent, _ ->
    createView(parent!!.context)
}

private fun createView(context: Context): View =
    RelatedTopicComponent(context)

private fun bindComponent(
    dispatcher: EventDispatcher,
    viewHolder: DslComponentViewHolder
) {
    viewHolder.spec = RelatedTopicCellSpec()

    viewHolder.bind { payloads ->
        renderItem(viewHolder, dispatcher, payloads)
    }
}

private fun renderItem(viewHolder: DslComponentViewHolder, dispatcher: EventDispatcher, payloads: List<*>) {
    // The cast relies on the matcher having accepted only RelatedTopic items. Payloads are not
    // used, so every bind renders in full.
    val relatedTopic = viewHolder.item as RelatedTopic
    val viewModel = relatedTopic.toViewModel()
    (viewHolder.itemView as RelatedTopicComponent).render(viewModel)
    // Clearing first stops a recycled holder from keeping the previous item's listener when the
    // new item has no click intent.
    viewHolder.itemView.setOnClickListener(null)
    viewModel.clickIntent?.also { clickEvent ->
        viewHolder.itemView.setOnClickListener {
            // The listener captures this bind's click event, and the next bind replaces it.
            dispatcher.dispatch(clickEvent.toNavigateEvent())
        }
    }
}
