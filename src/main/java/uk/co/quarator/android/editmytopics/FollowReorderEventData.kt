/*
 * Bundles the updated following list with the moved topic and its destination position.
 */
package uk.co.quarator.android.editmytopics

import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

data class FollowReorderEventData(
    val updatedFollowingTopicList: List<FollowingTopicData>,
    val toPosition: Int,
    val reorderedTopic: FollowingTopicData
)
