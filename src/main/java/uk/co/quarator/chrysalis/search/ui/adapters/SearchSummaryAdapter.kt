/*
 * Adapter with at most one row, which shows a summary of the current query and shows nothing while
 * the query is empty.
 */
package uk.co.quarator.chrysalis.search.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.chrysalis.search.databinding.ItemRelatedResultsBinding

class SearchSummaryAdapter : RecyclerView.Adapter<SearchSummaryViewHolder>() {

    /**
     * Any change redraws the whole adapter, so the row count switches between zero and one.
     */
    var query = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * For example, a query of "" gives 0 rows and a query of "tax" gives 1 row.
     */
    override fun getItemCount(): Int = 1.takeIf { query.isNotEmpty() } ?: 0

    override fun onBindViewHolder(holder: SearchSummaryViewHolder, position: Int) {
        holder.bind(query)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSummaryViewHolder {
        val binding = ItemRelatedResultsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchSummaryViewHolder(binding)
    }
}
