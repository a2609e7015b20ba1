/*
 * Lets list items be shown through a layout and callbacks set up in a lambda, plugged into an
 * AdapterDelegate. The on predicate picks which items this delegate handles. onCreateViewHolder
 * inflates the layout and applies initializerBlock, which registers optional callbacks on the
 * holder. onBindViewHolder stores the item and then runs the registered bind callback, and the
 * attach, detach, recycle and recycle-failure events are passed on to the holder's callbacks.
 */
package uk.co.quarator.rubik.plugin.component

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@PublishedApi
internal class DslListAdapterDelegate<I : T, T : Any>(
    @LayoutRes private val layout: Int,
    private val on: (item: T, items: List<T>, position: Int) -> Boolean,
    private val initializerBlock: DslComponentViewHolder.() -> Unit,
    private val layoutInflater: (parent: ViewGroup?, layout: Int) -> View
) : AbsListItemAdapterDelegate<I, T, DslComponentViewHolder>() {

    override fun isForViewType(item: T, items: MutableList<T>, position: Int) =
        on.invoke(item, items, position)

    /**
     * Returns the holder's callback result when one is set; otherwise the superclass default
     * decides.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) =
        (holder as DslComponentViewHolder)._onFailedToRecycleView?.invoke() ?: super.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as DslComponentViewHolder)._onViewAttachedToWindow?.invoke()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as DslComponentViewHolder)._onViewDetachedFromWindow?.invoke()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as DslComponentViewHolder)._onViewRecycled?.invoke()
    }

    override fun onBindViewHolder(item: I, holder: DslComponentViewHolder, payloads: MutableList<Any>) {
        // The item is set before bind runs so the bind callback can read the current item.
        holder._item = item
        holder._bind?.invoke(payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DslComponentViewHolder =
        DslComponentViewHolder(layoutInflater(parent, layout)).apply(initializerBlock)
}
