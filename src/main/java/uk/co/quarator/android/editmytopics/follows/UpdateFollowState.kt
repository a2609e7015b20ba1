package uk.co.quarator.android.editmytopics.follows

/**
 * A copy of [item] with [followState]; everything else stays as it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T : TopicData> updateFollowState(item: T, followState: FollowState): T =
    when (val topic: TopicData = item) {
        is FollowingTopicData -> topic.copy(followState = followState)
        is SuggestedTopicData -> topic.copy(followState = followState)
        is SearchTopicData -> topic.copy(followState = followState)
    } as T
