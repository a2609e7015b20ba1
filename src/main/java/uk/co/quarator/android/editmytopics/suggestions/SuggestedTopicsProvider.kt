package uk.co.quarator.android.editmytopics.suggestions

/**
 * Suspends, so call it from a coroutine or suspend function.
 */
interface SuggestedTopicsProvider {
    /**
     * Fetches all the user's current suggested topics.
     *
     * @return a [Result] containing a [List] of all the user's [SuggestedTopic]s or
     * an exception if an error has occurred.
     */
    suspend fun fetchSuggestedTopics(): Result<List<SuggestedTopic>>
}
