/*
 * Tells DiffUtil how two search result lists differ, for SearchAdapter.updateSearchRecyclerView.
 */
package uk.co.quarator.android.editmytopics.adapters

import androidx.recyclerview.widget.DiffUtil
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

internal class SearchDiffUtil(
    private val oldTopics: List<SearchTopicData>,
    private val newTopics: List<SearchTopicData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldTopics.size
    }

    override fun getNewListSize(): Int {
        return newTopics.size
    }

    /**
     * Rows are matched by resourceId, so the same topic returned by a new query keeps its row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTopics[oldItemPosition].resourceId == newTopics[newItemPosition].resourceId
    }

    /**
     * Content differs if either the title or the follow state changed, and such a row is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTopics[oldItemPosition].title == newTopics[newItemPosition].title && oldTopics[oldItemPosition].followState == newTopics[newItemPosition].followState
    }
}
