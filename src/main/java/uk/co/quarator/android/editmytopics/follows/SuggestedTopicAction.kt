package uk.co.quarator.android.editmytopics.follows

/**
 * Follow refinements for a topic of the suggestions list
 */
sealed interface SuggestedTopicAction : TopicAction {

    data class FollowAction(override val topic: SuggestedTopicData) :
        TopicAction.FollowAction, SuggestedTopicAction

    data class UnfollowAction(override val topic: SuggestedTopicData) :
        TopicAction.UnFollowAction, SuggestedTopicAction
}
