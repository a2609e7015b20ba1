package uk.co.quarator.android.editmytopics.network

/**
 * Fetches the body behind a url; failures come back as Result.failure.
 */
interface NetworkService {
    suspend fun getNetworkResponse(url: String): Result<String>
}
