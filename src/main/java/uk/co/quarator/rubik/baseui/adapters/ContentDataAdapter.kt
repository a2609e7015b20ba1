/*
 * Adapts a Diffable list for RecyclerView, with list diffing done asynchronously. Each Diffable's
 * own itemTheSame and contentsTheSame checks decide whether items are the same and whether they
 * changed. View types come from cell plugins. Every delegate is built with the shared events
 * subject, so item interactions leave the adapter through one stream.
 */
package uk.co.quarator.rubik.baseui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class ContentDataAdapter : AsyncListDifferDelegationAdapter<Diffable>(
    object : DiffUtil.ItemCallback<Diffable>() {
        override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean =
            oldItem.contentsTheSame(newItem)

        override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean =
            oldItem.itemTheSame(newItem)
    }
) {

    // A PublishSubject only hands subscribers the events emitted after they subscribe.
    val events: PublishSubject<PluginItemEvent> = PublishSubject.create()

    // Each call appends delegates without removing earlier ones. The map's iteration order sets
    // the registration order, and get is called once per provider per call.
    fun setPlugins(plugins: Map<Class<out Content>, Provider<CellPlugin>>) {
        val delegates = mutableListOf<AdapterDelegate<List<Diffable>>>()
        for (chosen in plugins) {
            delegates.addAll(chosen.value.get().createDelegates(events))
        }

        delegates.forEach {
            delegatesManager.addDelegate(it)
        }
    }
}
