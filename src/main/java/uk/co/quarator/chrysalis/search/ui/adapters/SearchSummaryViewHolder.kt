/*
 * Shows one search results list row whose text is the search_summary string resource with the
 * query filled in.
 */
package uk.co.quarator.chrysalis.search.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.search.R
import uk.co.quarator.chrysalis.search.databinding.ItemRelatedResultsBinding

class SearchSummaryViewHolder(private val binding: ItemRelatedResultsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(query: String) {
        // The string comes from the row's own view context.
        binding.relatedResults.text = binding.root.context.getString(R.string.search_summary, query)
    }
}
