/*
 * Shows the followed topics in a RecyclerView, binding each row through a TopicsViewHolderDelegate
 * and adding a drag handle for reordering. The adapter holds the current list. updateFollowItems
 * replaces that list from outside by way of a diff, while onItemMoved reorders it locally and
 * reports the new order to followDragListener. Touching a row's handle passes that row's holder to
 * dragListener, so the owner must set dragListener before a drag can start from a handle.
 */
package uk.co.quarator.android.editmytopics.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.FollowReorderEventData
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.databinding.EditMyTopicsRowBinding
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.setAccessibilityDelegateForClickAction

internal class FollowTopicsAdapter(
    private val followUnfollowEventListener: (FollowingTopicData) -> Unit,
    private val followDragListener: (FollowReorderEventData) -> Unit
) :
    RecyclerView.Adapter<FollowTopicsAdapter.ViewHolder>() {

    /**
     * Set by the owner after construction; while it is null, pressing a reorder handle does
     * nothing.
     */
    var dragListener: ((ViewHolder) -> Unit)? = null

    /**
     * Item count and binding both read from this list, and it is only ever replaced as a whole.
     */
    private var followingTopics: List<FollowingTopicData> = emptyList()

    override fun getItemCount(): Int {
        return followingTopics.size
    }

    /**
     * Moves one item in a copy of the list. For example, [A,B,C,D] with from 0 and to 2 gives
     * [B,C,A,D]. It then notifies the move and sends the full new order, the target index and the
     * moved item.
     */
    fun onItemMoved(from: Int, to: Int) {
        val reorderingItems = followingTopics.toMutableList().apply {
            val oldItem = removeAt(from)
            add(to, oldItem)
        }
        followingTopics = reorderingItems
        notifyItemMoved(from, to)
        followDragListener(FollowReorderEventData(followingTopics, to, followingTopics[to]))
    }

    /**
     * The diff must be computed against the old list before the field is replaced, and dispatched
     * after it, so that rows rebound during dispatch read the new list.
     */
    fun updateFollowItems(updatedFollowingTopics: List<FollowingTopicData>) {
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(FollowsDiffUtil(followingTopics, updatedFollowingTopics))
        followingTopics = updatedFollowingTopics
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(followingTopics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            EditMyTopicsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each row gets its own delegate wired to that row's views, and string lookups go through
        // the row's own context.
        return ViewHolder(
            itemBinding,
            TopicsViewHolderDelegate(
                itemContainer = itemBinding.followItemContainer,
                titleView = itemBinding.editMyTopicTitleText,
                addRemoveFollowItem = itemBinding.addRemoveFollowItem,
                hint = itemBinding.editMyTopicsHint,
                getStringResource = { getBindingString(itemBinding, this) }
            )
        )
    }

    inner class ViewHolder(
        private val binding: EditMyTopicsRowBinding,
        private val topicsViewHolderDelegate: TopicsViewHolderDelegate
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private fun getLocalizedString(stringRes: Int): String {
            return binding.root.context.getString(stringRes)
        }

        /**
         * Returns false so the touch is not consumed; only ACTION_DOWN reports this holder to
         * dragListener.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun ViewHolder.bindReorderHandle(followItem: FollowingTopicData) {
            val adapter = this@FollowTopicsAdapter
            val holder = this
            binding.followsReorder.setOnTouchListener { view: View, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    adapter.dragListener?.invoke(holder)
                }
                false
            }

            // The accessibility text depends on the bound topic, so it is refreshed on each bind.
            updateReorderDescription(followItem)
        }

        private fun ViewHolder.updateReorderDescription(followItem: FollowingTopicData) {
            val title = followItem.title
            val hint = followItem.hint

            // The content description only names the action and the topic; the click-action
            // description carries the full instructions.
            binding.followsReorder.contentDescription =
                getLocalizedString(R.string.edit_my_topics_reorder) + " " + title

            // A null hint is dropped before joining, so the text is then the description followed
            // by the title alone.
            val reorderAccessibilityString = listOf(
                getLocalizedString(R.string.edit_my_topics_reorder_description),
                title,
                hint
            ).filterNotNull().joinToString(" ")

            with(binding.followsReorder) {
                setAccessibilityDelegateForClickAction(reorderAccessibilityString)
            }
        }

        /**
         * The delegate binds the shared row views and the follow toggle, and the reorder handle is
         * bound here because search rows have none.
         */
        fun bind(followItem: FollowingTopicData) {
            topicsViewHolderDelegate.bindViewHolder(followItem, followUnfollowEventListener)
            bindReorderHandle(followItem)
        }
    }

    private fun getBindingString(itemBinding: EditMyTopicsRowBinding, stringResource: Int): String {
        return itemBinding.root.context.getString(stringResource)
    }
}
