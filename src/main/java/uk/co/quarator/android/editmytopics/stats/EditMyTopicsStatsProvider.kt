package uk.co.quarator.android.editmytopics.stats

import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

/**
 * Reports what a saved edit changed: the following list as fetched and as saved.
 */
interface EditMyTopicsStatsProvider {
    fun fireViewablityStats(
        fetchedTopics: List<FollowingTopicData>,
        savedTopics: List<FollowingTopicData>
    )
}
