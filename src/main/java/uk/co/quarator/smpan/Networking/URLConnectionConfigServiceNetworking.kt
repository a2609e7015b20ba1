/*
 * Performs one GET per call over HttpURLConnection with 10-second connect and read timeouts,
 * copies the response headers into a case-insensitive map, and turns the status into a
 * ConfigServiceNetworkingResult.
 */
package uk.co.quarator.smpan.Networking

import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap

/**
 * 200 gives Success with the body, 304 gives NotModified, anything else or an IO failure gives
 * Failure. Response header names are matched case-insensitively.
 */
class URLConnectionConfigServiceNetworking : ConfigServiceNetworking {

    override fun get(url: URL, headers: Map<String, String>?): ConfigServiceNetworkingResult {
        // Declared outside the try so that finally can disconnect even when a later step throws.
        var connection: HttpURLConnection? = null
        return try {
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val status = connection.responseCode
            val responseHeaders = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            // HttpURLConnection lists the status line under a null key; it is skipped because a
            // TreeMap with this comparator rejects null keys.
            connection.headerFields.forEach { (name, values) -> if (name != null) responseHeaders[name] = values }
            when (status) {
                HttpURLConnection.HTTP_OK ->
                    ConfigServiceNetworkingResult.Success(connection.inputStream.bufferedReader().use { it.readText() }, responseHeaders)
                HttpURLConnection.HTTP_NOT_MODIFIED -> ConfigServiceNetworkingResult.NotModified(responseHeaders)
                else -> ConfigServiceNetworkingResult.Failure
            }
        } catch (e: Exception) {
            // Any exception, including timeouts and read errors, becomes Failure instead of
            // propagating to the caller.
            ConfigServiceNetworkingResult.Failure
        } finally {
            connection?.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 10_000
    }
}
