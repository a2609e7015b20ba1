/*
 * Overlays follow states from a list of followed topics onto any topic list, keeping its order and
 * item type; the caller supplies how a changed state is copied into an item.
 */
package uk.co.quarator.android.editmytopics.follows

class CombineDataSourceService {
    /**
     * Matches only an entry with the same resourceId and a different state, so an equal state
     * leaves the topic as is; the first such entry wins.
     */
    private fun <T : TopicData> findMatchingFollowTopic(
        topic: T,
        followingTopics: List<FollowingTopicData>
    ) = followingTopics.find {
        (it.resourceId == topic.resourceId && it.followState != topic.followState)
    }

    private fun <T : TopicData> applyFollowState(
        topic: T,
        matchingFollowTopic: FollowingTopicData?,
        updateFollowState: (item: T, followState: FollowState) -> T
    ) = matchingFollowTopic?.let {
        updateFollowState(topic, it.followState)
    } ?: topic

    fun <T : TopicData> updateTopicListFollowStates(
        topicList: List<T>,
        followList: List<FollowingTopicData>,
        updateFollowStateFun: (item: T, followState: FollowState) -> T
    ): List<T> = topicList.map {
        applyFollowState(it, findMatchingFollowTopic(it, followList), updateFollowStateFun)
    }

}
