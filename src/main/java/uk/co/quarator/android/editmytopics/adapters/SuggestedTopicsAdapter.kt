/*
 * Shows suggested topics in a RecyclerView. Each row is inflated from the search row layout and
 * given a TopicsViewHolderDelegate, which draws the row's follow state and sends taps to the
 * listener passed to the constructor. updateSuggestedTopics replaces the list and dispatches only
 * the changed rows.
 */
package uk.co.quarator.android.editmytopics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.databinding.EditMyTopicsSearchRowBinding
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData

class SuggestedTopicsAdapter(
    private val followUnfollowEventListener: (SuggestedTopicData) -> Unit,
) : RecyclerView.Adapter<SuggestedTopicsAdapter.ViewHolder>() {

    /**
     * Changed only by updateSuggestedTopics. It starts empty, so no rows appear until the first
     * update.
     */
    private var suggestedTopics: List<SuggestedTopicData> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = EditMyTopicsSearchRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).run {
        // Looks up strings through the row's context. Its reference fits the delegate's Int.() ->
        // String parameter.
        fun getStringFromBinding(resId: Int): String =
            root.context.getString(resId)

        ViewHolder(
            this,
            TopicsViewHolderDelegate(
                searchItemContainer,
                searchTopicTitleText,
                searchAddRemoveFollowItem,
                searchHint,
                ::getStringFromBinding
            ),
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(suggestedTopics[position])
    }

    override fun getItemCount(): Int = suggestedTopics.size

    /**
     * The diff must run against the old list before it is replaced. The list must be replaced
     * before dispatching, so any rebinds the dispatch triggers read the new items.
     */
    fun updateSuggestedTopics(updatedSuggestedTopics: List<SuggestedTopicData>) {
        val result = DiffUtil.calculateDiff(
            SuggestedTopicDiffUtil(suggestedTopics, updatedSuggestedTopics)
        )
        suggestedTopics = updatedSuggestedTopics
        result.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(
        binding: EditMyTopicsSearchRowBinding,
        private val topicsViewHolderDelegate: TopicsViewHolderDelegate,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(suggestedTopic: SuggestedTopicData) {
            topicsViewHolderDelegate.bindViewHolder(
                suggestedTopic,
                followUnfollowEventListener
            )
        }

    }
}
