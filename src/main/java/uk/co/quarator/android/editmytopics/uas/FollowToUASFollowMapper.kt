package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.uas.follows.UASFollow

/**
 * A topic of the following list as the UAS follow that records it: a "topic" resource, "followed"
 * or "unfollowed" after its state.
 */
class FollowToUASFollowMapper {
    fun map(topic: FollowingTopicData): UASFollow = UASFollow(
        topic.resourceId,
        TOPIC_RESOURCE_TYPE,
        when (topic.followState) {
            FollowState.FOLLOWED -> FOLLOWED_ACTION
            FollowState.UNFOLLOWED -> UNFOLLOWED_ACTION
        },
        null,
        null
    )

    private companion object {
        const val TOPIC_RESOURCE_TYPE = "topic"
        const val FOLLOWED_ACTION = "followed"
        const val UNFOLLOWED_ACTION = "unfollowed"
    }
}
