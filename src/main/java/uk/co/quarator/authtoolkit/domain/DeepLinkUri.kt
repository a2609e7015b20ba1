/*
 * Reads the code and marketingOptIn query values from a URL when constructed; each is null if it
 * is missing or the URL cannot be parsed.
 */
package uk.co.quarator.authtoolkit.domain

import java.net.URL

data class DeepLinkUri(val deepLinkUri: String) {
    val marketingOptIn: String? = getQueryParam(deepLinkUri, "marketingOptIn")
    val authCode: String? = getQueryParam(deepLinkUri, "code")

    private fun getQueryParam(uri: String, key: String): String? {
        val query = try {
            URL(uri).query ?: return null
        } catch (e: Exception) {
            return null
        }
        // A duplicate key keeps its last value, and a pair without '=' yields an empty string.
        return query.split("&").associate {
            val k = it.substringBefore("=")
            val v = it.substringAfter("=", "")

            k to v
        }[key]
    }
}
