/*
 * Follow, unfollow and reorder actions for topics already in the followed list, each also typed as
 * the matching general TopicAction so one reducer can handle them alongside other topic sources.
 */
package uk.co.quarator.android.editmytopics.follows

/**
 * Follow refinements
 */
sealed interface FollowingTopicAction: TopicAction {

    data class FollowAction(override val topic: FollowingTopicData) :
        TopicAction.FollowAction, FollowingTopicAction

    data class UnfollowAction(override val topic: FollowingTopicData) :
        TopicAction.UnFollowAction, FollowingTopicAction

    /**
     * Reorder refinements
     */
    data class ReorderAction(
        override val updatedList: List<FollowingTopicData>,
        override val reorderedTopic: FollowingTopicData
    ) : TopicAction.ReorderAction, FollowingTopicAction
}
