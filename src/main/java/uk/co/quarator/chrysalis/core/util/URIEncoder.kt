package uk.co.quarator.chrysalis.core.util

import android.net.Uri

/**
 * Encodes a value for use inside a URL, such as a search query put into a URL template.
 */
interface URIEncoder {
    fun encode(value: String): String

    companion object {
        /** Percent-encodes everything but letters, digits and `-_.!~*'()`, as [Uri.encode] does. */
        val DEFAULT: URIEncoder = object : URIEncoder {
            override fun encode(value: String): String = Uri.encode(value)
        }
    }
}
