package uk.co.quarator.chrysalis.search.dataservices

/**
 * Fetches and parses the topics behind a url; failures come back as Result.failure.
 */
interface TopicsDataService<T> {
    suspend fun getData(url: String): Result<T>
}
