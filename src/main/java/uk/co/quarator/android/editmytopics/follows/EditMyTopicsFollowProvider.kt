package uk.co.quarator.android.editmytopics.follows

/**
 * Supplies the followed topics and the suggestions.
 */
interface EditMyTopicsFollowProvider {
    suspend fun fetchFollowableTopics(): Result<FollowedItems>
}
