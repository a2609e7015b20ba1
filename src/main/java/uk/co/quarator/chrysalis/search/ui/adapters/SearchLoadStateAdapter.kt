/*
 * Shows a footer under the paged search results that reflects the Paging load state of the next
 * page.
 */
package uk.co.quarator.chrysalis.search.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import uk.co.quarator.chrysalis.search.databinding.ItemSearchFooterBinding

/**
 * The footer under the search results: a spinner while the next page loads.
 */
class SearchLoadStateAdapter : LoadStateAdapter<SearchLoadStateViewHolder>() {

    /**
     * LoadStateAdapter shows this row only while the load state is Loading or Error, and removes
     * it once the state is NotLoading.
     */
    override fun onBindViewHolder(holder: SearchLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    /**
     * attachToParent is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): SearchLoadStateViewHolder =
        SearchLoadStateViewHolder(
            ItemSearchFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
