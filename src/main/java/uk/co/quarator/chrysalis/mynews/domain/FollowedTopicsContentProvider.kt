package uk.co.quarator.chrysalis.mynews.domain

import io.reactivex.Single
import uk.co.quarator.android.editmytopics.follows.FollowingTopicData

/**
 * The topics the reader follows, which My News is built from.
 */
interface FollowedTopicsContentProvider {
    /**
     * The followed topics in the reader's order. Fails when the follows cannot be fetched or read.
     */
    fun fetchFollowedTopics(): Single<List<FollowingTopicData>>
}
