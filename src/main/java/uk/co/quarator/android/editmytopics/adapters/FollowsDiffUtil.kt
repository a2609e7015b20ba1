/*
 * Tells DiffUtil how two followed-topic lists differ, for FollowTopicsAdapter.updateFollowItems.
 */
package uk.co.quarator.android.editmytopics.adapters

import androidx.recyclerview.widget.DiffUtil
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

internal class FollowsDiffUtil(
    private val oldFollowingTopics: List<FollowingTopicData>,
    private val newFollowingTopics: List<FollowingTopicData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldFollowingTopics.size
    }

    override fun getNewListSize(): Int {
        return newFollowingTopics.size
    }

    /**
     * Identity is the resourceId, so a topic that changed position is still matched as the same
     * row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldFollowingTopics[oldItemPosition].resourceId == newFollowingTopics[newItemPosition].resourceId
    }

    /**
     * Only follow state counts as content, so a row whose follow state is unchanged is not
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldFollowingTopics[oldItemPosition].followState == newFollowingTopics[newItemPosition].followState
    }
}
