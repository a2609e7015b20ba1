/*
 * Shows quote items in a RecyclerView. The delegate claims any list item that is a QuoteViewModel
 * and creates one QuoteComponent for each view holder. On bind, it passes the item straight to
 * that component's render.
 */
package uk.co.quarator.rubik.quote.legacy

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.quote.QuoteComponent
import uk.co.quarator.rubik.quote.QuoteViewModel

class QuoteBoxCellAdapterDelegate : AbsListItemAdapterDelegate<QuoteViewModel, Diffable,
        QuoteBoxCellAdapterDelegate.ViewHolder>() {
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) = item is QuoteViewModel

    /**
     * Payloads are ignored, so a partial update re-renders the whole quote.
     */
    override fun onBindViewHolder(quote: QuoteViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(quote)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(QuoteComponent(parent.context))
    }

    /**
     * The component is both the held item view and the render target, so binding needs no view
     * lookup.
     */
    class ViewHolder(val component: QuoteComponent) : RecyclerView.ViewHolder(component)

}
