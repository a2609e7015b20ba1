/*
 * Adapter delegate for lists of Diffable items that takes every DividerCellViewModel. It creates
 * one DividerComponent per view holder and renders the model into it on bind, and it does not use
 * payloads for partial updates.
 */
package uk.co.quarator.rubik.divider.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.divider.DividerCellViewModel
import uk.co.quarator.rubik.divider.DividerComponent
import uk.co.quarator.rubik.plugin.util.Diffable

internal class DividerCellAdapterDelegate : AbsListItemAdapterDelegate<DividerCellViewModel, Diffable, DividerCellAdapterDelegate.ViewHolder>() {
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) = item is DividerCellViewModel

    override fun onBindViewHolder(model: DividerCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(DividerComponent(parent.context))
    }

    /**
     * Keeps the component typed as a DividerComponent, so onBindViewHolder can call render without
     * casting itemView.
     */
    internal class ViewHolder(val component: DividerComponent) : RecyclerView.ViewHolder(component)
}
