/*
 * Produces a new followed-topics list for a follow, unfollow or reorder action and leaves the
 * given list unchanged. Follow and unfollow set a state by resourceId, while reorder takes the
 * action's list as the result.
 */
package uk.co.quarator.android.editmytopics.follows

/**
 * Manages the state if the followed and the recommended topics lists
 */
class FollowsStateManager(private val shouldAppendAtStart: Boolean = true) {
    private fun updateFollowStates(
        actionTopicData: TopicData,
        currentFollowingTopics: List<FollowingTopicData>,
        followStateToApply: FollowState
    ): List<FollowingTopicData> {
        return when(actionTopicData) {
            is FollowingTopicData -> currentFollowingTopics.map {
                if(it.resourceId == actionTopicData.resourceId ) {
                    it.copy(followState = followStateToApply)
                } else {
                    it
                }
            }
            is SuggestedTopicData, is SearchTopicData ->
                currentFollowingTopics.map { it.toFollow() }.filter { it.resourceId != actionTopicData.resourceId}.toMutableList().apply {
                    if (shouldAppendAtStart) {
                        add(0, actionTopicData.toFollow().copy(followState = followStateToApply))
                    } else {
                        add(actionTopicData.toFollow().copy(followState = followStateToApply))
                    }
                }.toList()
        }
    }

    fun reducer(
        followAction: TopicAction,
        currentFollowingTopics: List<FollowingTopicData>
    ): List<FollowingTopicData> {
        return when (followAction) {
            is TopicAction.FollowAction -> updateFollowStates(
                actionTopicData = followAction.topic,
                currentFollowingTopics = currentFollowingTopics,
                followStateToApply = FollowState.FOLLOWED,
            )

            is TopicAction.UnFollowAction -> updateFollowStates(
                actionTopicData = followAction.topic,
                currentFollowingTopics = currentFollowingTopics,
                followStateToApply = FollowState.UNFOLLOWED,
            )

            is TopicAction.ReorderAction -> followAction.updatedList.map { it.toFollow() }
        }
    }
}
