/*
 * Stores config responses per version together with their response headers and request time.
 */
package uk.co.quarator.smpan.Networking

/**
 * Times are epoch milliseconds.
 */
interface CachingManager {
    fun getCacheResponse(version: String): String?
    fun getCacheResponseIfValid(version: String, requestTime: Long): String?
    val lastRequestTime: Long?
    fun saveCache(version: String, headers: Map<String, List<String>>, requestTime: Long, response: String)
    /**
     * Renews the stored headers and request time without replacing the body, as the mediator does
     * after a 304.
     */
    fun updateCache(version: String, headers: Map<String, List<String>>, requestTime: Long)
}
