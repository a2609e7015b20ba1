/*
 * Adapter delegate that shows a TextListViewModel as a nested vertical RecyclerView. On creation
 * it inflates the list layout and gives it an OrderedTextListAdapter, a vertical
 * LinearLayoutManager and a TextListDecorator. On bind it only hands the model's richTextList to
 * that inner adapter, which then draws the rows.
 */
package uk.co.quarator.chrysalis.contentlist.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.contentlist.R
import uk.co.quarator.chrysalis.contentlist.model.TextListViewModel
import uk.co.quarator.rubik.plugin.ui.SingleViewHolder
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class TextListAdapterDelegate(private val navigator: Navigator) :
    AbsListItemAdapterDelegate<TextListViewModel, Diffable, SingleViewHolder<out RecyclerView>>() {
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is TextListViewModel

    override fun onBindViewHolder(viewModel: TextListViewModel, viewHolder: SingleViewHolder<out RecyclerView>, payloads: MutableList<Any>) {
        // The cast holds only because onCreateViewHolder installed this adapter type.
        val adapter = viewHolder.layout.adapter as OrderedTextListAdapter
        adapter.setItems(viewModel.richTextList)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SingleViewHolder<RecyclerView> {
        // The cast requires the root of view_list_holder to be a RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_holder, parent, false) as RecyclerView
        view.adapter = OrderedTextListAdapter(navigator)
        view.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        // The decoration is added once here, because adding it on each bind would pile up
        // decorations on recycled holders.
        view.addItemDecoration(TextListDecorator(view.context))
        return SingleViewHolder(view)
    }
}
