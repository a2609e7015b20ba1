/*
 * Registers contributor byline containers with the list adapter DSL. The factory builds an adapter
 * delegate that claims any Content item that is a BylineContributors and creates a
 * ContributorBylineContainerComponent in code. The delegate then wires up binding and recycling on
 * the holder. On bind, the item is mapped to a container view model and rendered, and each
 * show-more click becomes a content item event sent through the EventDispatcher. On recycle, the
 * component's contributor views are cleared.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer

import android.content.Context

import timber.log.Timber

import uk.co.quarator.rubik.byline.contributorbyline.ContributorBylineViewModel
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.DslComponentViewHolder
import uk.co.quarator.rubik.plugin.component.DslListAdapterDelegate
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher
import uk.co.quarator.rubik.plugin.component.event.toContentItemComponentEvent

fun contributorBylineContainerBinder(): BinderFactory {
    // Each invocation of the factory builds a new delegate bound to the dispatcher it is given.
    return BinderFactory { eventDispatcher ->
        ContributorBylineContainerAdapterDelegate(eventDispatcher)
    }
}

// No layout resource (-1): the view is created in code
private fun ContributorBylineContainerAdapterDelegate(eventDispatcher: EventDispatcher) =
    DslListAdapterDelegate<Content, Content>(
        -1,
        { item: Content, _: List<Content>, _: Int -> item is BylineContributors },
        { bindComponentHolder(eventDispatcher, this) },
        { parent, _ -> createContributorBylineContainer(parent!!.context) }
    )

private fun createContributorBylineContainer(context: Context) = ContributorBylineContainerComponent(context)

private fun bindComponentHolder(
    eventDispatcher: EventDispatcher,
    componentViewHolder: DslComponentViewHolder
) {
    componentViewHolder.bind {
        bindContributorBylineModel(componentViewHolder, eventDispatcher, it)
    }
    // Recycling must clear the component. Each render adds a new byline view to a slot, so without
    // clearing, the next bind would stack a second child into the same slot.
    componentViewHolder.onViewRecycled {
        unbindComponentHolder(componentViewHolder)
    }
}

private fun bindContributorBylineModel(
    componentViewHolder: DslComponentViewHolder,
    eventDispatcher: EventDispatcher,
    it: List<*>
) {
    // The mapping returns null when the contributors list is empty, because no first contributor
    // exists.
    val contributorBylineViewModel = (componentViewHolder.item as BylineContributors).toViewModel()
    // This cast holds because the delegate's view factory only ever creates this component type.
    val component = (componentViewHolder.itemView as ContributorBylineContainerComponent)
    if (contributorBylineViewModel != null) {
        component.render(contributorBylineViewModel)
        // The component reads the listener only when a click happens, so setting it after render
        // still reaches the bylines just added.
        component.setupShowMoreClickEvents { showmore ->
            dispatchShowMoreClick(
                eventDispatcher,
                showmore
            )
        }
    } else {
        // In this case nothing is rendered, and the recycled component stays empty.
        Timber.e(
            "contributorBylineCon... " +
            "contributorBylineContainerBinder. Tried to inflate\n" +
                "                            a Byline contributor but no contributors where found in the model."
        )
    }
}

private fun dispatchShowMoreClick(
    eventDispatcher: EventDispatcher,
    contributorBylineViewModel: ContributorBylineViewModel
) {
    // Converts the clicked contributor's own showMoreClickEvent, so the event identifies which
    // byline was tapped.
    eventDispatcher.dispatch(contributorBylineViewModel.showMoreClickEvent.toContentItemComponentEvent())
}

private fun unbindComponentHolder(componentViewHolder: DslComponentViewHolder) {
    val component = (componentViewHolder.itemView as ContributorBylineContainerComponent)
    component.unbind()
}
