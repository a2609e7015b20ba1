/*
 * Tells DiffUtil how two suggested-topic lists differ, matching rows by resourceId and comparing
 * follow state.
 */
package uk.co.quarator.android.editmytopics.adapters

import androidx.recyclerview.widget.DiffUtil
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData

internal class SuggestedTopicDiffUtil(
    private val oldSuggestedTopics: List<SuggestedTopicData>,
    private val newSuggestedTopics: List<SuggestedTopicData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldSuggestedTopics.size
    }

    override fun getNewListSize(): Int {
        return newSuggestedTopics.size
    }

    /**
     * The same resourceId means the same suggestion, even at a different position.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldSuggestedTopics[oldItemPosition].resourceId == newSuggestedTopics[newItemPosition].resourceId
    }

    /**
     * Only follow state is compared, so following or unfollowing a suggestion rebinds that row
     * alone.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldSuggestedTopics[oldItemPosition].followState == newSuggestedTopics[newItemPosition].followState
    }
}
