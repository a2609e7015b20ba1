/*
 * Persists one response per key together with its Cache-Control header and request time, and
 * judges freshness against the stored time plus the max age. Each successful read of a request
 * time records it, and lastRequestTime exposes that value.
 */
package uk.co.quarator.smpan.Networking

import android.content.Context
import uk.co.quarator.smpan.Persister.FileKeyValuePersister
import uk.co.quarator.smpan.Persister.KeyValuePersister
import java.util.Calendar

class ConfigCachingManager @JvmOverloads constructor(val context:Context,
                              val keyValuePersister: KeyValuePersister = FileKeyValuePersister(context)) : CachingManager {

    var cachedRequestTime:Long? = null

    private fun readCache(url: String): Cache? {
        // Any missing or wrongly typed field makes the whole entry count as absent.
        val persisterResponse = keyValuePersister.read("Cache_$url") as Map<*, *>? ?: return null
        val cacheControl = persisterResponse["Cache-Control"] as? String ?: return null
        // Keeps only digit characters, so "max-age=300" yields 300; a header with no digits gives
        // no cache.
        val cacheAge = extractDigits(cacheControl).toIntOrNull() ?: return null
        cachedRequestTime = persisterResponse["RequestTime"] as? Long ?: return null
        val response = persisterResponse["Response"] as? String ?: return null
        return Cache(response,cachedRequestTime!!,cacheAge)
    }

    private fun extractDigits(headerString: String) = headerString.filter { it.isDigit() }

    /**
     * An entry is fresh only strictly before the cutoff: cached at 1000 ms with a max age of 60 s,
     * a request at 60999 ms is fresh and one at 61000 ms is not.
     */
    private fun isWithinMaxAge(requestTime: Long, cachedTime: Long, maxAge: Int): Boolean {
        val cachedTimePlusMaxAge = Calendar.getInstance()
        cachedTimePlusMaxAge.timeInMillis = cachedTime
        cachedTimePlusMaxAge.add(Calendar.SECOND,maxAge)

        return requestTime < cachedTimePlusMaxAge.time.time

    }

    override fun getCacheResponse(version: String): String? {
        val cache = readCache(version)
        return cache?.response
    }

    override fun getCacheResponseIfValid(version: String, requestTime: Long): String? {
        val cache = readCache(version)

        if (cache != null) {
            return if (isWithinMaxAge(requestTime,cache.requestTime,cache.maxAge)) {
                cache.response
            } else {
                null
            }
        } else {
            return null
        }
    }

    override val lastRequestTime: Long?
        get() = cachedRequestTime

    override fun saveCache(version: String, headers: Map<String, List<String>>, requestTime: Long, response: String) {
        // Responses without a Cache-Control header are not stored, which leaves any older entry in
        // place.
        val header = headers["Cache-Control"]?.get(0) ?: return
        val payload = mapOf("Cache-Control" to header, "Response" to response, "RequestTime" to requestTime)
        keyValuePersister.save("Cache_$version",payload)
    }

    /**
     * Renews the header and request time but keeps the stored body, or stores an empty body if
     * none could be read.
     */
    override fun updateCache(version: String, headers: Map<String, List<String>>, requestTime: Long) {
        val currentCache = getCacheResponse(version)
        saveCache(version, headers, requestTime, currentCache ?: "")

    }
}
