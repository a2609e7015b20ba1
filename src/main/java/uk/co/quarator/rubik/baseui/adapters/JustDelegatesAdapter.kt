/*
 * Adapter for plain Content items whose delegates come from binder factories, all wired to one
 * event observer; items that no delegate takes fall back to an empty view.
 */
package uk.co.quarator.rubik.baseui.adapters

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observer

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.event.ComponentEvent
import uk.co.quarator.rubik.plugin.component.event.EventDispatcher

class JustDelegatesAdapter(
    private val eventObserver: Observer<ComponentEvent>
) : ContentAdapter<Content>(
    object : DiffUtil.ItemCallback<Content>() {

        /**
         * Same class means same item, so two items of one class swapping places diff as content
         * changes rather than moves.
         */
        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem::class.java == newItem::class.java
        }

        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem == newItem
        }

        /**
         * A null payload makes a changed item rebind fully.
         */
        override fun getChangePayload(oldItem: Content, newItem: Content): Any? {
            return null
        }
    }
) {

    // Set up front so that items are covered even before any delegates are added.
    init {
        delegatesManager.setFallbackDelegate(FallbackAdapter())
    }

    // Each factory gets its own dispatcher over the shared observer; repeated calls add to the
    // earlier delegates rather than replacing them.
    fun setAdapters(adapters: List<BinderFactory>) {
        adapters.forEach { adapter ->
            val delegate = adapter.create(EventDispatcher.from(eventObserver))
            delegatesManager.addDelegate(delegate)
        }
    }

}
