package uk.co.quarator.smpan.Networking

import android.content.Context
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Serves the cached body while its max-age runs, and also while fewer than
 * minimumRefreshIntervalSeconds have passed since the cached request. Otherwise asks the network,
 * conditionally on the cached request time when a body is cached: a new body is cached, a 304
 * renews the cached one, and a failure gives null.
 */
class NetworkCachingRefreshRequestMediator @JvmOverloads constructor(
    context: Context,
    private val cachingManager: CachingManager = ConfigCachingManager(context),
    private val clock: CacheClock = SystemCacheClock(),
    private val networking: ConfigServiceNetworking = URLConnectionConfigServiceNetworking(),
    private val minimumRefreshIntervalSeconds: Int = 300
) : RefreshRequestMediator {

    override fun refreshWith(url: URL, version: String): String? {
        val now = clock.now()
        cachingManager.getCacheResponseIfValid(version, now)?.let { return it }
        val cached = cachingManager.getCacheResponse(version)
        val lastRequestTime = if (cached != null) cachingManager.lastRequestTime else null
        if (cached != null && lastRequestTime != null && now - lastRequestTime < minimumRefreshIntervalSeconds * 1000L) {
            return cached
        }
        val requestHeaders = lastRequestTime?.let { mapOf("If-Modified-Since" to httpDate(it)) }
        return when (val result = networking.get(url, requestHeaders)) {
            is ConfigServiceNetworkingResult.Success -> {
                cachingManager.saveCache(version, result.headers, now, result.response)
                result.response
            }
            is ConfigServiceNetworkingResult.NotModified -> {
                cachingManager.updateCache(version, result.headers, now)
                cached
            }
            ConfigServiceNetworkingResult.Failure -> null
        }
    }

    private fun httpDate(millis: Long): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(millis))
}
