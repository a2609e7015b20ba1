/*
 * Holds one FeedbackLayout row; binding only wires its click to the shared navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.cell.feedback.model.FeedbackViewModel
import uk.co.quarator.chrysalis.plugin.cell.feedback.view.FeedbackLayout
import uk.co.quarator.rubik.plugin.util.Navigator

internal class FeedbackViewHolder(
    private val layout: FeedbackLayout,
    private val navigator: Navigator
) : RecyclerView.ViewHolder(layout) {

    /**
     * Called on each bind, so a recycled row takes the new model's event.
     */
    fun bind(model: FeedbackViewModel) {
        layout.bindClick(model.itemClickEvent, navigator)
    }
}
