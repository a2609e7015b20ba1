/*
 * Lists search results, with each row bound by a TopicsViewHolderDelegate that reports clicks to
 * selectedSearchClickListener. The caller pushes new results through updateSearchRecyclerView,
 * which diffs them against the current list with SearchDiffUtil.
 */
package uk.co.quarator.android.editmytopics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.databinding.EditMyTopicsSearchRowBinding
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

internal class SearchAdapter(
    private val selectedSearchClickListener: (SearchTopicData) -> Unit
) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    /**
     * Replaced only by updateSearchRecyclerView; item count and binding read from it.
     */
    private var topics: List<SearchTopicData> = emptyList()

    private fun getBindingString(itemBinding: EditMyTopicsSearchRowBinding, stringResource: Int) =
        itemBinding.root.context.getString(stringResource)

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Diffs before replacing the list and dispatches after, so rebinding during dispatch reads the
     * new results; an empty list removes every row.
     */
    fun updateSearchRecyclerView(updatedTopics: List<SearchTopicData>) {
        val diffResult = DiffUtil.calculateDiff(SearchDiffUtil(topics, updatedTopics))
        topics = updatedTopics
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(topics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            EditMyTopicsSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            itemBinding,
            TopicsViewHolderDelegate(
                itemContainer = itemBinding.searchItemContainer,
                titleView = itemBinding.searchTopicTitleText,
                addRemoveFollowItem = itemBinding.searchAddRemoveFollowItem,
                hint = itemBinding.searchHint,
                getStringResource = { getBindingString(itemBinding, this) }
            )
        )
    }

    /**
     * The binding is not kept as a property; it only supplies the root view, while the delegate
     * holds the row views.
     */
    inner class ViewHolder(
        binding: EditMyTopicsSearchRowBinding,
        private val topicsViewHolderDelegate: TopicsViewHolderDelegate
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Search rows have no reorder handle, so all binding is left to the delegate.
         */
        fun bind(searchTopic: SearchTopicData) {
            topicsViewHolderDelegate.bindViewHolder(searchTopic, selectedSearchClickListener)
        }
    }
}
