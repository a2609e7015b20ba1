package uk.co.quarator.android.editmytopics.uas

import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

/**
 * Stores the edited following list with the user activity service.
 */
interface UASService {
    /**
     * Records every topic of [followingTopics]: followed ones as follows, in list order, and
     * unfollowed ones as removed. Fails when any request fails.
     */
    suspend fun saveChanges(followingTopics: List<FollowingTopicData>): Result<Unit>
}
