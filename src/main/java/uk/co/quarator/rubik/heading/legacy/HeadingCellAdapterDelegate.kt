/*
 * Legacy adapter delegate that draws HeadingCellViewModel items within a list of Diffable items.
 * Each view holder wraps a newly built HeadingComponent. Binding renders the model directly and
 * ignores payloads, so every rebind redraws the whole title.
 */
package uk.co.quarator.rubik.heading.legacy

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.heading.HeadingCellViewModel
import uk.co.quarator.rubik.heading.HeadingComponent
import uk.co.quarator.rubik.plugin.util.Diffable

class HeadingCellAdapterDelegate : AbsListItemAdapterDelegate<HeadingCellViewModel, Diffable, HeadingCellAdapterDelegate.ViewHolder>() {

    /**
     * The base class casts the item to HeadingCellViewModel before onBindViewHolder, which is safe
     * only because of this check.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean {
        return item is HeadingCellViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val component = HeadingComponent(context)
        return ViewHolder(component)
    }

    override fun onBindViewHolder(model: HeadingCellViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.component.render(model)
    }

    /**
     * Holding the typed component avoids casting itemView on every bind.
     */
    class ViewHolder(val component: HeadingComponent) : RecyclerView.ViewHolder(component)
}
