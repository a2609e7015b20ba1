/*
 * A view holder that renders one rich-text row with a list marker in front of it. It builds the
 * marker at bind time and puts it on a copy of the row's text model, then renders that copy. Span
 * taps go to the navigator through a listener set once at creation.
 */
package uk.co.quarator.chrysalis.contentlist.delegate

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.contentlist.R
import uk.co.quarator.chrysalis.contentlist.databinding.ItemOrderableRichTextBinding
import uk.co.quarator.chrysalis.contentlist.model.OrderableRichTextViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.ListIndicatorViewModel
import uk.co.quarator.rubik.plugin.util.Navigator

class OrderableRichTextViewHolder(
    private val binding: ItemOrderableRichTextBinding,
    private val navigator: Navigator
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tap listener does not depend on the item, so it is registered once per holder rather
     * than on every bind.
     */
    init {
        binding.richTextContainer.setOnSpanTapped { navigateTo(it, navigator) }
    }

    fun bind(richTextModel: OrderableRichTextViewModel) {
        val resources = itemView.context

        // The marker is set on a copy, so the model held by the list is left unchanged.
        val model = when (richTextModel) {
            is OrderableRichTextViewModel.Ordered -> richTextModel.textViewModel.copy(
                listIndicator = ListIndicatorViewModel(
                    resources.getString(R.string.ordered_indicator, adapterPosition + 1)
                )
            )
            is OrderableRichTextViewModel.Unordered -> richTextModel.textViewModel.copy(
                listIndicator = ListIndicatorViewModel(
                    resources.getString(R.string.un_ordered_indicator)
                )
            )
        }

        binding.richTextContainer.render(model)
    }
}

/**
 * Each tapped span's ItemClickEvent is handed straight to the navigator.
 */
private fun navigateTo(clickEvent: PluginItemEvent.ItemClickEvent, navigator: Navigator) {
    navigator.navigateTo(clickEvent)
}
