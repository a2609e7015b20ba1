/*
 * Adapter for Diffable items that leaves every diff decision to the items themselves, and whose
 * delegates come from cell plugins, all sharing the adapter's event subject.
 */
package uk.co.quarator.rubik.baseui.adapters

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import javax.inject.Provider

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.util.Diffable

class PluginAdapter : ContentAdapter<Diffable>(
    object : DiffUtil.ItemCallback<Diffable>() {

        override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
            return oldItem.itemTheSame(newItem)
        }

        override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
            return oldItem.contentsTheSame(newItem)
        }

        /**
         * A non-null payload from the item lets its delegate bind only what changed; null means a
         * full rebind.
         */
        override fun getChangePayload(oldItem: Diffable, newItem: Diffable): Any? {
            return oldItem.getPayload(newItem)
        }
    }
) {

    // Creates each plugin through its provider and adds its delegates in map iteration order,
    // which is the order the delegates manager tries them, so for overlapping types the earlier
    // delegate wins.
    fun setPlugins(plugins: Map<Class<out Content>, Provider<CellPlugin>>) {

        val allDelegates = mutableListOf<AdapterDelegate<List<Diffable>>>()

        plugins.forEach {
            allDelegates.addAll(it.value.get().createDelegates(events))
        }

        allDelegates.forEach {
            delegatesManager.addDelegate(it)
        }
    }

}
