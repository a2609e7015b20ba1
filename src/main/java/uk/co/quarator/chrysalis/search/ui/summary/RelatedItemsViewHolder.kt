/*
 * Holds one related-results row and fills its single text view with the search_summary string
 * formatted with the model's query.
 */
package uk.co.quarator.chrysalis.search.ui.summary

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.databinding.ItemRelatedResultsBinding

class RelatedItemsViewHolder(private val binding: ItemRelatedResultsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SearchSummaryViewModel) {
        binding.relatedResults.text = binding.root.context.getString(R.string.search_summary, model.query)
    }
}
