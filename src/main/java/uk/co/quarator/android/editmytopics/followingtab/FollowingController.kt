/*
 * Connects the following tab's view to the edit-my-topics view model. Construction wires the
 * view's tap and drag callbacks, builds the list, subscribes to follows-state changes and applies
 * the current state at once. A tap becomes a follow or unfollow action chosen from the topic's
 * current state, and a drag becomes a reorder action. Each action goes to
 * viewModel.updateFollowState and, when a screen reader is active, is also announced in a
 * snackbar. tearDown removes the listener that init registers.
 */
package uk.co.quarator.android.editmytopics.followingtab

import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.FollowReorderEventData
import uk.co.quarator.android.editmytopics.FollowsDataState
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicAction
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.android.editmytopics.getContentDescription

class FollowingController(
    private val viewModel: EditMyTopicsViewModel,
    private val view: FollowingView
) {
    init {
        view.apply {
            // A tap toggles the topic: the action comes from its current follow state, then the
            // announcement uses the topic's content description as its title.
            followUnfollowEvent = { topic ->
                val action = buildFollowUnfollowAction(topic)
                viewModel.updateFollowState(action)
                showFollowAnnouncement(action, topic.getContentDescription())
            }
            followItemDragListener = this@FollowingController::followItemDragListener
            setupFollowTopicsRecyclerView()
        }

        viewModel.followsDataStateChangeListener.addListener(::updateFromViewModel)
        // Applying the current state right after subscribing fills the list without waiting for
        // the next change.
        updateFromViewModel(viewModel.followsDataState)
    }

    /**
     * Called through the view whenever the adapter reports a drag, carrying the new list order and
     * the topic that moved.
     */
    internal fun followItemDragListener(dragEvent: FollowReorderEventData) {
        val action = buildReorderAction(dragEvent)
        viewModel.updateFollowState(action)
        showFollowAnnouncement(action, dragEvent.reorderedTopic.getContentDescription())
    }

    /**
     * The mapping is inverted, so a FOLLOWED topic yields UnfollowAction and an UNFOLLOWED one
     * yields FollowAction.
     */
    private fun buildFollowUnfollowAction(topic: FollowingTopicData) = when (topic.followState) {
        FollowState.FOLLOWED -> FollowingTopicAction.UnfollowAction(topic)
        FollowState.UNFOLLOWED -> FollowingTopicAction.FollowAction(topic)
    }

    private fun buildReorderAction(dragEvent: FollowReorderEventData) = FollowingTopicAction.ReorderAction(
        dragEvent.updatedFollowingTopicList,
        dragEvent.reorderedTopic
    )

    private fun showFollowAnnouncement(action: FollowingTopicAction, topicContentDescription: String) {
        // Announcements only appear when the view reports accessibility or a screen reader is on;
        // otherwise the action is silent.
        if (view.isScreenReaderEnabled()) {
            val followActionMessage = view.getFollowActionMessage(action, topicContentDescription)
            view.showFollowUnFollowSnackBar(followActionMessage)
        }
    }

    /**
     * Only a Loaded state refreshes the list; every other state leaves the rows already shown.
     */
    internal fun updateFromViewModel(followsDataState: FollowsDataState) {
        when (followsDataState) {
            is FollowsDataState.Loaded -> view.updateFollowTopicsRecyclerView(
                followsDataState.followingTopics,
                followsDataState.entryPoint
            )
            else -> Unit
        }
    }

    /**
     * Call this when the screen goes away, so state changes stop reaching this controller and its
     * view.
     */
    fun tearDown() {
        viewModel.followsDataStateChangeListener.removeListener(::updateFromViewModel)
    }
}
