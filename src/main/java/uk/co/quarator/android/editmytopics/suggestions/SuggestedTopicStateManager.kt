/*
 * Reduces a follow or unfollow action to a new suggested-topic list in which only the topic at the
 * action's position gets the matching follow state.
 */
package uk.co.quarator.android.editmytopics.suggestions

import uk.co.quarator.android.editmytopics.follows.FollowState

class SuggestedTopicStateManager {

    private fun updateFollowState(
        followState: FollowState,
        position: Int,
        suggestedTopics: List<SuggestedTopic>
    ): List<SuggestedTopic> {
        // Mapping by index builds a new list and never throws: a position outside the list leaves
        // every topic unchanged, e.g. position 5 on three topics.
        return suggestedTopics.mapIndexed { index, suggestedTopic ->
            if (index == position) {
                suggestedTopic.copy(followState = followState)
            } else {
                suggestedTopic
            }
        }
    }

    fun reducer(suggestedTopicAction: SuggestedTopicAction, suggestedTopics: List<SuggestedTopic>): List<SuggestedTopic> {
        return when (suggestedTopicAction) {
            is SuggestedTopicAction.Follow -> {
                updateFollowState(
                    FollowState.FOLLOWED,
                    suggestedTopicAction.position,
                    suggestedTopics
                )
            }
            is SuggestedTopicAction.Unfollow -> {
                updateFollowState(
                    FollowState.UNFOLLOWED,
                    suggestedTopicAction.position,
                    suggestedTopics
                )
            }
        }
    }
}
