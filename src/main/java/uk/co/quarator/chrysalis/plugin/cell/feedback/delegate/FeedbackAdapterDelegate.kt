/*
 * Adapter delegate that claims FeedbackViewModel items from a mixed Diffable list. It creates each
 * row as a FeedbackLayout inside a FeedbackViewHolder. Every holder it creates shares the one
 * navigator passed in.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.delegate

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.plugin.cell.feedback.model.FeedbackViewModel
import uk.co.quarator.chrysalis.plugin.cell.feedback.view.FeedbackLayout
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

internal class FeedbackAdapterDelegate(private val navigator: Navigator) :
    AbsListItemAdapterDelegate<FeedbackViewModel, Diffable, FeedbackViewHolder>() {

    /**
     * The choice rests on type alone; the list and position are not consulted.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is FeedbackViewModel
    }

    /**
     * Payloads are ignored, so partial updates still rebind the whole row.
     */
    override fun onBindViewHolder(
        item: FeedbackViewModel,
        holder: FeedbackViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        FeedbackViewHolder(
            FeedbackLayout(parent.context),
            navigator
        )
}
