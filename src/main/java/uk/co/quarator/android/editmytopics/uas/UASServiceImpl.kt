/*
 * Saves the following list by splitting it into followed and unfollowed topics, adding every
 * followed one in a single call and removing the unfollowed ones one at a time. The first failure
 * is returned at once, so no call after it is made. An empty list succeeds without any call.
 */
package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData
import uk.co.quarator.uas.follows.FollowsManager

class UASServiceImpl(
    private val followsManager: FollowsManager,
    private val mapper: FollowToUASFollowMapper
) : UASService {

    override suspend fun saveChanges(followingTopics: List<FollowingTopicData>): Result<Unit> {
        val (followed, unfollowed) = followingTopics.partition { it.followState == FollowState.FOLLOWED }
        // The follows go in one batch so the service keeps the order of the list.
        if (followed.isNotEmpty()) {
            followsManager.addFollows(followed.map(mapper::map)).onFailure { return Result.failure(it) }
        }
        unfollowed.forEach { topic ->
            followsManager.removeFollow(mapper.map(topic)).onFailure { return Result.failure(it) }
        }
        return Result.success(Unit)
    }
}
