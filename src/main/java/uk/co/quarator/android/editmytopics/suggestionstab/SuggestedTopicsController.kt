package uk.co.quarator.android.editmytopics.suggestionstab

import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.SuggestionsDataState
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicAction
import uk.co.quarator.android.editmytopics.follows.SuggestedTopicData

/**
 * Connects the suggestions tab to the editor's view model: a tap follows or unfollows the topic,
 * and each new suggestions state is shown.
 */
class SuggestedTopicsController(
    private val viewModel: EditMyTopicsViewModel,
    private val view: SuggestionsView
) {
    init {
        view.followUnfollowEvent = { topic -> viewModel.updateFollowState(buildFollowUnfollowAction(topic)) }
        view.setupSuggestionsRecyclerView()
        viewModel.suggestionsDataStateChangeListener = ::updateFromViewModel
        // Shows the state reached before this controller existed.
        updateFromViewModel(viewModel.suggestionsDataState)
    }

    /**
     * The action is the opposite of the topic's current state: a followed topic produces an
     * unfollow.
     */
    private fun buildFollowUnfollowAction(topic: SuggestedTopicData) = when (topic.followState) {
        FollowState.FOLLOWED -> SuggestedTopicAction.UnfollowAction(topic)
        FollowState.UNFOLLOWED -> SuggestedTopicAction.FollowAction(topic)
    }

    private fun updateFromViewModel(suggestionsDataState: SuggestionsDataState) {
        when (suggestionsDataState) {
            is SuggestionsDataState.Loading -> view.showLoading()
            is SuggestionsDataState.Loaded -> view.showSuggestions(suggestionsDataState.suggestedTopics)
            is SuggestionsDataState.Failed -> view.showNoSuggestions()
        }
    }
}
