/*
 * Feeds a RecyclerView from a NestedSource's item list, handing view typing, creation, binding and
 * view lifecycle callbacks to an AdapterDelegatesManager. Subclasses register delegates on the
 * protected manager, and count, type and bind calls each read adapterItems again, so the source's
 * current list is what gets shown.
 */
package bbc.mobile.news.videowall.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

open class NestedDelegationAdapter<S : NestedDelegationAdapter.NestedSource<out T>, T>(
    private val nestedSource: S
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until a subclass adds delegates; the manager picks a delegate per position from the
     * item list.
     */
    protected val delegatesManager = AdapterDelegatesManager<List<T>>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind with no payloads, unlike the partial-bind overload below.
        delegatesManager.onBindViewHolder(nestedSource.adapterItems, position, holder, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(nestedSource.adapterItems, position, holder, payloads)
    }

    override fun getItemCount(): Int = nestedSource.adapterItems.size

    /**
     * The returned type comes back to onCreateViewHolder, so the same delegate creates and binds
     * each row.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(nestedSource.adapterItems, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegatesManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    /**
     * Covariant T lets a source of subtypes back this adapter.
     */
    interface NestedSource<out T> {
        val adapterItems: List<T>
    }
}
