/*
 * Populates a ContainerComponent with children drawn by CellPlugin delegates. On construction,
 * every plugin provider is resolved once, and all of its delegates, created with the shared events
 * subject, are registered with the manager. renderTo turns the model into a Diffable list through
 * modelMapping. For each index it then picks a delegate, creates and binds a holder, records the
 * pair and appends the view. unbind returns every recorded holder to its delegate and empties the
 * records. Nothing in renderTo recycles the previous children, so callers need to call unbind to
 * release them.
 */
package uk.co.quarator.rubik.container.legacy

import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.publicOnCreateViewHolder
import com.hannesdorfmann.adapterdelegates4.publicOnBindViewHolder
import com.hannesdorfmann.adapterdelegates4.publicOnViewRecycled
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import javax.inject.Provider
import uk.co.quarator.rubik.container.ContainerComponent
import uk.co.quarator.rubik.container.ContainerPopulator
import uk.co.quarator.rubik.container.ContainerViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable

internal class ContainerPopulatorForPlugins(
        plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>,
        events: PublishSubject<PluginItemEvent>,
        private val modelMapping: (ContainerViewModel) -> List<Diffable>,
        private val adapterDelegatesManager: AdapterDelegatesManager<List<Diffable>> = managerFactory()
) : ContainerPopulator {

    companion object {
        private val managerFactory: () -> AdapterDelegatesManager<List<Diffable>> =
                ::createManager
        private fun createManager(): AdapterDelegatesManager<List<Diffable>> {
            return AdapterDelegatesManager()
        }
    }

    /**
     * Keeps the creating delegate with its holder so that recycling goes back to the same
     * delegate.
     */
    data class ContainerChildBinding(val delegate: AdapterDelegate<List<Diffable>>, val holder: RecyclerView.ViewHolder)

    /**
     * Holds weak references to the recorded bindings. unbind skips any entry whose binding has
     * already been collected.
     */
    private val bindings = mutableSetOf<WeakReference<ContainerChildBinding>>()

    // Keeps each binding reachable until unbind recycles it.
    private val heldBindings = mutableListOf<ContainerChildBinding>()

    init {
        /**
         * Each provider's get() is called once here. One plugin's delegates are all added before
         * the next plugin's, following the map's iteration order.
         */
        plugins.entries.map{ entry ->
            entry.value.get().createDelegates(events)
        }.flatMap{
            it
        }.forEach {
            adapterDelegatesManager.addDelegate(it)
        }
    }

    private fun addBinding(delegate: AdapterDelegate<List<Diffable>>, holder: RecyclerView.ViewHolder) {
        val binding = ContainerChildBinding(delegate, holder)
        bindings.add(WeakReference(binding))
        heldBindings.add(binding)
    }

    override fun renderTo(containerComponent: ContainerComponent, model: ContainerViewModel) {
        containerComponent.clearContainer()

        // The mapped list is used both for the view type lookup and for binding, so indices always
        // refer to the same list. For example, if mapping drops an item, index 1 is the second
        // surviving item.
        val content = modelMapping(model)
        content.forEachIndexed { index, _content ->
            val viewType = adapterDelegatesManager.getItemViewType(content, index)
            val delegate = adapterDelegatesManager.getDelegateForViewType(viewType)

            // If no delegate is found for the view type, the item is skipped.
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
     * Recycles each reachable binding, removes its entry through the iterator, and then drops the
     * strong references. Afterwards both collections are empty.
     */
    override fun unbind() {
        val iter = bindings.iterator()
        while (iter.hasNext()) {
            val binding = iter.next().get()
            binding?.run { delegate.publicOnViewRecycled(holder) }
            iter.remove()
        }
        heldBindings.clear()
    }
}
