/*
 * Turns ListCellViewModel items in a Diffable list into ListComponent rows for a RecyclerView.
 * isForViewType claims only ListCellViewModel items, onCreateViewHolder wraps a new ListComponent
 * in a ViewHolder, and onBindViewHolder wires clicks and renders.
 */
package uk.co.quarator.rubik.list.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.list.ListCellViewModel
import uk.co.quarator.rubik.list.ListComponent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ListCellAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<ListCellViewModel, Diffable, ListCellAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is ListCellViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ListComponent(parent.context))
    }

    override fun onBindViewHolder(viewModel: ListCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Click wiring runs on every bind, so a recycled holder gets this delegate's navigator
        // before rendering the new view model; payloads are ignored.
        viewHolder.component.clickEvents(navigator)
        viewHolder.component.render(viewModel)
    }

    class ViewHolder(val component: ListComponent) : RecyclerView.ViewHolder(component)
}
