package uk.co.quarator.android.dataprovider

/**
 * Fetches and parses the data behind a url; failures come back as Result.failure.
 */
interface MyTopicsDataService<T> {
    suspend fun getData(url: String): Result<T>
}
