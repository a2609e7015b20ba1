package uk.co.quarator.android.editmytopics.follows

/**
 * What the user did to a topic on one of the lists.
 */
sealed interface TopicAction {
    sealed interface FollowAction : TopicAction {
        val topic: FollowableTopicData
    }

    sealed interface UnFollowAction : TopicAction {
        val topic: UnFollowableTopicData
    }

    sealed interface ReorderAction : TopicAction {
        val updatedList: List<ReorderableTopicData>
        val reorderedTopic: ReorderableTopicData
    }
}
