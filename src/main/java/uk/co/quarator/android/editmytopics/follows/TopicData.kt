package uk.co.quarator.android.editmytopics.follows

/**
 * A topic shown on one of the edit-my-topics lists, with its current follow state.
 */
sealed interface TopicData {
    val resourceId: String
    val title: String
    val hint: String?
    val followState: FollowState
}

/** A topic that can be followed. */
sealed interface FollowableTopicData : TopicData

/** A topic that can be unfollowed. */
sealed interface UnFollowableTopicData : TopicData

/** A topic whose place in the following list can be changed. */
sealed interface ReorderableTopicData : TopicData

/**
 * The topic as an entry of the following list, keeping its id, title, hint and follow state.
 */
fun TopicData.toFollow(): FollowingTopicData = FollowingTopicData(
    resourceId = resourceId,
    title = title,
    hint = hint,
    followState = followState
)
