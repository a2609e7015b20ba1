/*
 * Renders a container's child contents without a RecyclerView by driving adapter delegates by
 * hand. Each BinderFactory is turned into a delegate using the shared dispatcher when the object
 * is built. renderTo then walks the model's contents, asks the manager for each item's view type
 * and delegate, creates and binds a holder, and appends its itemView to the component. Each
 * delegate and holder pair is recorded so that unbind can pass every holder back to the delegate
 * that made it. renderTo does not call unbind itself, so bindings from earlier renders stay
 * recorded until unbind runs.
 */
package uk.co.quarator.rubik.container.binders

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.publicOnCreateViewHolder
import com.hannesdorfmann.adapterdelegates4.publicOnBindViewHolder
import com.hannesdorfmann.adapterdelegates4.publicOnViewRecycled
import java.lang.ref.WeakReference
import uk.co.quarator.rubik.container.ContainerComponent
import uk.co.quarator.rubik.container.ContainerPopulator
import uk.co.quarator.rubik.container.ContainerViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

/**
 * adapterDelegatesManager defaults to a new empty manager from managerFactory. When a manager is
 * passed in, the delegates from binders are added to it alongside any it already holds.
 */
internal class ContainerPopulatorForBinders(
        binders: List<BinderFactory>,
        dispatcher: EventDispatcher,
        private val adapterDelegatesManager: AdapterDelegatesManager<List<Content>> = managerFactory()
) : ContainerPopulator {

    companion object {
        private val managerFactory: () -> AdapterDelegatesManager<List<Content>> =
                ::createManager
        private fun createManager(): AdapterDelegatesManager<List<Content>> {
            return AdapterDelegatesManager()
        }
    }

    /**
     * Keeps the creating delegate with its holder so that recycling goes back to the same
     * delegate.
     */
    data class ContainerChildBinding(val delegate: AdapterDelegate<List<Content>>, val holder: RecyclerView.ViewHolder)

    /**
     * Weak references are stored here, and heldBindings keeps each binding alive until unbind.
     * A binding that has been collected is skipped by unbind.
     */
    private val bindings = mutableSetOf<WeakReference<ContainerChildBinding>>()

    private val heldBindings = mutableListOf<ContainerChildBinding>()

    init {
        /**
         * Delegates are registered in the order of the binders list, and every delegate gets the
         * same dispatcher.
         */
        binders.map { factory ->
            adapterDelegatesManager.addDelegate(factory.create(dispatcher))
        }
    }

    private fun addBinding(delegate: AdapterDelegate<List<Content>>, holder: RecyclerView.ViewHolder) {
        val binding = ContainerChildBinding(delegate, holder)
        heldBindings.add(binding)
        bindings.add(WeakReference(binding))
    }

    override fun renderTo(containerComponent: ContainerComponent, model: ContainerViewModel) {
        // Clears the old child views first, so a repeated render replaces the children instead of
        // adding to them.
        containerComponent.clearContainer()

        val content = model.contents
        // Each index is looked up on its own, so contents [a, b, a] produce three holders even
        // though a appears twice.
        content.forEachIndexed { index, _content ->
            val viewType = adapterDelegatesManager.getItemViewType(content, index)
            val delegate = adapterDelegatesManager.getDelegateForViewType(viewType)

            // If no delegate is found for the view type, the item is skipped and adds no view.
            if (delegate != null) {
                val viewHolder = delegate.publicOnCreateViewHolder(containerComponent)

                // An empty payload list asks the delegate for a full bind.
                delegate.publicOnBindViewHolder(content, index, viewHolder, emptyList())

                addBinding(delegate, viewHolder)

                containerComponent.addToContainer(viewHolder.itemView)
            }
        }
    }

    /**
     * Recycles every binding that is still reachable and empties both collections, so calling
     * unbind a second time does nothing.
     */
    override fun unbind() {
        val iter = bindings.iterator()
        while (iter.hasNext()) {
            val binding = iter.next().get()
            binding?.run { delegate.publicOnViewRecycled(holder) }
            // Removal goes through the iterator so that the set can be changed while it is being
            // walked.
            iter.remove()
        }
        heldBindings.clear()
    }
}
