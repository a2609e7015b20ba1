package uk.co.quarator.android.editmytopics.follows

/**
 * A data class that represents a topic that is currently followed
 */
data class FollowingTopicData(
        override val resourceId: String,
        override val title: String,
        override val hint: String?,
        override val followState: FollowState
) : FollowableTopicData, UnFollowableTopicData, ReorderableTopicData
