/*
 * Renders a ListCellViewModel as a vertical RecyclerView nested inside a single outer row.
 * onCreateViewHolder inflates that RecyclerView and installs a MarkupListContentItemAdapter built
 * from the shared intents observer and span converter. onBindViewHolder later gets that adapter
 * back and swaps in the view model's markup items.
 */
package uk.co.quarator.rubik.plugin.cell.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.R
import uk.co.quarator.cubit.adapter.SingleViewHolder
import uk.co.quarator.rubik.plugin.cell.list.model.ListCellViewModel
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupClickableSpan

internal class ListCellAdapterDelegate<Intent>(
    private val intents: Observer<Intent>,
    private val spanPayload: (MarkupClickableSpan) -> Intent
) : AbsListItemAdapterDelegate<ListCellViewModel, Diffable, SingleViewHolder<out RecyclerView>>() {

    /**
     * Only the item's type is checked; the surrounding list and the position are not used.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is ListCellViewModel
    }

    override fun onBindViewHolder(viewModel: ListCellViewModel, viewholder: SingleViewHolder<out RecyclerView>, payloads: MutableList<Any>) {
        // Relies on onCreateViewHolder having installed this adapter; on rebind the inner adapter
        // is reused, its items are replaced and it is notified. Payloads are ignored.
        val adapter = viewholder.layout.adapter as MarkupListContentItemAdapter<*>
        adapter.setItems(viewModel.listContent)
        // Every inner row is redrawn, because the new items are not diffed against the old ones.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SingleViewHolder<RecyclerView> {
        val list = LayoutInflater.from(parent.context)
            .inflate(R.layout.cubit_view_list_holder, parent, false) as RecyclerView
        // Each inner adapter sends span clicks to the same intents observer that this delegate was
        // given.
        list.adapter = MarkupListContentItemAdapter(intents, spanPayload)
        list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)

        return SingleViewHolder(list)
    }
}
