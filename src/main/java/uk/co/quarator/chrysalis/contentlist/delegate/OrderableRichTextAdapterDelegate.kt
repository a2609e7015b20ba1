/*
 * Adapter delegate for OrderableRichTextViewModel rows. On creation it inflates the row binding
 * and passes it, along with the navigator, to OrderableRichTextViewHolder. On bind it forwards the
 * item unchanged, so all rendering and tap handling live in that holder.
 */
package uk.co.quarator.chrysalis.contentlist.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.contentlist.databinding.ItemOrderableRichTextBinding
import uk.co.quarator.chrysalis.contentlist.model.OrderableRichTextViewModel
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class OrderableRichTextAdapterDelegate(private val navigator: Navigator) : AbsListItemAdapterDelegate<OrderableRichTextViewModel, Diffable, OrderableRichTextViewHolder>() {
    /**
     * Both Ordered and Unordered variants match here, because each is an
     * OrderableRichTextViewModel.
     */
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
        item is OrderableRichTextViewModel

    override fun onBindViewHolder(item: OrderableRichTextViewModel, holder: OrderableRichTextViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): OrderableRichTextViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = ItemOrderableRichTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderableRichTextViewHolder(binding, navigator)
    }
}
