/*
 * Owns the following tab's RecyclerView. It sets up a vertical list with a FollowTopicsAdapter
 * whose callbacks forward to two nullable listener fields, and adds drag-to-reorder through
 * ItemTouchHelper. It also builds spoken action messages, shows snackbars and pushes new topic
 * lists into the adapter. setupFollowTopicsRecyclerView must run first: until then the adapter is
 * null, so list updates are skipped.
 */
package uk.co.quarator.android.editmytopics.followingtab

import android.content.res.Resources
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import uk.co.quarator.android.editmytopics.EntryPoint
import uk.co.quarator.android.editmytopics.FollowReorderEventData
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.accessibilityEnabled
import uk.co.quarator.android.editmytopics.adapters.FollowTopicsAdapter
import uk.co.quarator.android.editmytopics.databinding.FragmentFollowingBinding
import uk.co.quarator.android.editmytopics.follows.FollowingTopicAction
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.screenReaderEnabled
import uk.co.quarator.android.editmytopics.uihelpers.DragItemTouchHelper

class FollowingView(
    private val binding: FragmentFollowingBinding
) {
    /**
     * Both listeners are set by the owner; while either is null, the matching adapter events are
     * dropped.
     */
    var followItemDragListener: ((FollowReorderEventData) -> Unit)? = null
    var followUnfollowEvent: ((FollowingTopicData) -> Unit)? = null

    private val resources: Resources = binding.root.resources
    private var followAdapter: FollowTopicsAdapter? = null

    /**
     * Must run after the adapter exists, because DragItemTouchHelper receives followAdapter as it
     * is at this moment.
     */
    private fun setupDragAndDrop() {
        val dragItemTouchHelper = DragItemTouchHelper(followAdapter)
        val touchHelper = ItemTouchHelper(dragItemTouchHelper)

        touchHelper.attachToRecyclerView(binding.followingRecyclerView)

        // Gives the adapter a way to start a drag of a given view holder through the touch helper
        // attached above.
        followAdapter?.dragListener = {
            touchHelper.startDrag(it)
        }
    }

    /**
     * The message is the localised verb for the action, a space, then the title; a follow on a
     * topic titled "News" yields the follow string followed by " News".
     */
    fun getFollowActionMessage(action: FollowingTopicAction, topicTitle: String) = when (action) {
        is FollowingTopicAction.UnfollowAction -> resources.getString(R.string.edit_my_topics_unfollow_action) + " " + topicTitle
        is FollowingTopicAction.FollowAction -> resources.getString(R.string.edit_my_topics_follow_action) + " " + topicTitle
        is FollowingTopicAction.ReorderAction -> resources.getString(R.string.edit_my_topics_reorder_action) + " " + topicTitle
    }

    /**
     * True if either the accessibility check or the screen reader check reports enabled.
     */
    fun isScreenReaderEnabled(): Boolean = accessibilityEnabled(binding.root.context) || screenReaderEnabled(binding.root.context)

    fun setupFollowTopicsRecyclerView() {
        // The lambdas read the listener fields when invoked, so listeners assigned after setup
        // still receive events.
        followAdapter = FollowTopicsAdapter(
            { followUnfollowEvent?.invoke(it) },
            { followItemDragListener?.invoke(it) }
        )
        binding.followingRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = followAdapter
        }
        if (isScreenReaderEnabled()) {
            // With a screen reader or accessibility on, list changes apply without item
            // animations.
            binding.followingRecyclerView.itemAnimator = null
        }
        setupDragAndDrop()
    }

    fun showFollowUnFollowSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The adapter receives the whole list each time; when entry is SEARCH or SUGGESTIONS, the list
     * also scrolls to the first row, and other entry points keep the current scroll position.
     */
    fun updateFollowTopicsRecyclerView(followingTopics: List<FollowingTopicData>, entryPoint: EntryPoint) {
        followAdapter?.updateFollowItems(followingTopics)
        when (entryPoint) {
            EntryPoint.SEARCH, EntryPoint.SUGGESTIONS -> {
                binding.followingRecyclerView.scrollToPosition(0)
            }
            else -> { } // do nothing.
        }
    }
}
