package uk.co.quarator.android.editmytopics.follows

/**
 * These are plain classes, so two actions on the same topic are not equal.
 */
sealed interface SearchAction: TopicAction {

    /**
     * A Follow topic action
     *
     * @param topic the topic to act on
     */
    class FollowAction(override val topic: SearchTopicData) : TopicAction.FollowAction, SearchAction

    /**
     * A Unfollow topic action
     *
     * @param topic the topic to act on
     */
    class UnFollowAction(override val topic: SearchTopicData) : TopicAction.UnFollowAction, SearchAction

}
