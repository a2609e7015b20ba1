/*
 * Builds an adapter delegate with the view-binding DSL for list items that are
 * SquarePromoCardViewModel. The DSL calls the inflate function for each new row and the predicate
 * to pick items. It runs the bind block each time a row shows an item, which renders the model and
 * routes clicks to the navigator.
 */
package uk.co.quarator.chrysalis.contentcard.square

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.SquarePromoBinding
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The delegate is typed on Diffable for both item and list item, so the bind code casts `item`
 * itself.
 */
fun topStoriesMotionDelegate(navigator: Navigator): AdapterDelegate<List<Diffable>> =
    adapterDelegateViewBinding<Diffable, Diffable, SquarePromoBinding>(
        ::inflatePromoBinding,
        ::isPromoCardItem,
    ) { bindPromoCard(navigator) }

/**
 * Passing false leaves attaching the row to the RecyclerView.
 */
private fun inflatePromoBinding(inflater: LayoutInflater, parent: ViewGroup): SquarePromoBinding {
    return SquarePromoBinding.inflate(inflater, parent, false)
}

private fun isPromoCardItem(item: Diffable, items: List<Diffable>, position: Int) = item is SquarePromoCardViewModel

private fun AdapterDelegateViewBindingViewHolder<Diffable, SquarePromoBinding>.bindPromoCard(navigator: Navigator) {
    bind {
        // The cast requires the root view of SquarePromoBinding to be a SquarePromoCardComponent.
        val component = itemView as SquarePromoCardComponent
        component.render(item as SquarePromoCardViewModel)
        component.setOnClickListener {
            // The item is read when the click happens, so it is the last one bound to this row;
            // with no cardIntent the click does nothing.
            val cardIntent = (item as SquarePromoCardViewModel).cardIntent ?: return@setOnClickListener
            navigator.navigateTo(cardIntent)
        }
    }
}
