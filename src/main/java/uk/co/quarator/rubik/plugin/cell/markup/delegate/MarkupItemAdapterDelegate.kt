/*
 * Shows MarkupCellViewModel items in TextViews inflated from cubit_markup_layout. On bind it
 * renders the item's text and passes it, with the intents observer, to the view holder. Plain
 * strings are used as they are, and Candy XML nodes go through render with one shared SpanFactory
 * and the app's RTL setting. The holder links span clicks to intents through payloadToIntent.
 * Recycling a holder clears its span subscriptions.
 */
package uk.co.quarator.rubik.plugin.cell.markup.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.R
import uk.co.quarator.rubik.candymarkup.render
import uk.co.quarator.rubik.common.isAppRtl
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel

class MarkupItemAdapterDelegate<Intent>(
    private val intents: Observer<Intent>,
    private val payloadToIntent: (MarkupClickableSpan) -> Intent
) : AbsListItemAdapterDelegate<MarkupCellViewModel, Diffable, MarkupItemViewHolder<Intent>>() {

    /**
     * Shared by every bind; builds the clickable spans that the Candy renderer puts on links.
     */
    private val spanFactory = SpanFactory()

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is MarkupItemViewHolder<*>) {
            // Refresh the text view once it is attached to the window
            viewHolder.layout.post {
                viewHolder.layout.isEnabled = false
                viewHolder.layout.isEnabled = true
            }
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is MarkupItemViewHolder<*>) {
            // Drops the relay subscriptions so a recycled holder no longer forwards clicks from
            // the spans it last showed.
            viewHolder.unbind()
        }
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean =
            item is MarkupCellViewModel

    override fun onBindViewHolder(
        item: MarkupCellViewModel,
        viewHolder: MarkupItemViewHolder<Intent>,
        payloads: List<Any>
    ) {
        val text = item.text
        val context = viewHolder.layout.context
        viewHolder.bind(text.renderText(context), intents)

        // The background is set in both branches because holders are reused; without the else
        // branch a heading's underline would stay on a later non-heading item.
        if (item.includesBreak) {
            viewHolder.layout.setBackgroundResource(R.drawable.cubit_underline)
        } else {
            ViewCompat.setBackground(viewHolder.layout, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): MarkupItemViewHolder<Intent> {
        // The cast assumes the layout's root view is a TextView.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.cubit_markup_layout, parent, false) as TextView
        return MarkupItemViewHolder(layout, payloadToIntent)
    }

    private fun MarkupCellViewModel.MarkupText.renderText(context: Context): CharSequence =
            when (this) {
                is MarkupCellViewModel.MarkupText.Plain -> this.text
                is MarkupCellViewModel.MarkupText.Candy -> this.xmlNode.render(context, context.isAppRtl(), spanFactory)
            }
}
