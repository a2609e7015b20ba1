package uk.co.quarator.android.editmytopics.follows

/**
 * A data class that represents a list of items that are followed by the user, and a list of new topics that can be followed
 */
data class FollowedItems(
        val followingTopics: List<FollowingTopicData>,
        val suggestions: List<SuggestedTopicData> = emptyList())
