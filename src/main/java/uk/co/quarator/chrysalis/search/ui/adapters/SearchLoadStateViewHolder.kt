/*
 * Footer row for search paging that shows the progress indicator only while a load is running, and
 * hides it with GONE for both NotLoading and Error.
 */
package uk.co.quarator.chrysalis.search.ui.adapters

import android.view.View

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.chrysalis.search.databinding.ItemSearchFooterBinding

class SearchLoadStateViewHolder(private val binding: ItemSearchFooterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(loadState: LoadState) {
        binding.searchProgress.visibility = when (loadState) {
            is LoadState.Loading -> View.VISIBLE
            else -> View.GONE
        }
    }
}
