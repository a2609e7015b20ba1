/*
 * Supplies a list adapter delegate that claims IndexSectionHeaderViewModel items from a mixed
 * Diffable list. It builds an IndexSectionHeaderComponent for each row, renders the model into it,
 * and sends the row's clicks to the navigator when the model carries a click intent.
 */
package uk.co.quarator.rubik.indexheader.legacy

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.indexheader.IndexSectionHeaderComponent
import uk.co.quarator.rubik.indexheader.IndexSectionHeaderViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class IndexSectionHeaderAdapterDelegate(
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<IndexSectionHeaderViewModel, Diffable, IndexSectionHeaderAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is IndexSectionHeaderViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(IndexSectionHeaderComponent(parent.context))

    override fun onBindViewHolder(
        model: IndexSectionHeaderViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        val component = viewHolder.component

        component.render(model)
        // The listener is replaced on each bind, so a recycled row reports clicks for the model
        // bound last, not for an earlier one.
        component.setOnClickListener { event ->
            onItemClick(model, event)
        }
    }

    private fun onItemClick(
        item: IndexSectionHeaderViewModel,
        event: PluginItemEvent.ItemClickEvent
    ) {
        // A null clickIntent makes the click do nothing.
        item.clickIntent?.let { navigator.navigateTo(it) }
    }

    class ViewHolder(val component: IndexSectionHeaderComponent) : RecyclerView.ViewHolder(component)

}
