/*
 * Holds one remote endpoint: a flag string, a ttl in seconds and an href. Two values are derived
 * from these, ttlMillis and isFlagGreen. The hand-written equals and hashCode compare all three
 * fields.
 */
package com.quarator.news.remoteconfiguration.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Locale

/**
 * Holds the [flag] value and the [href] url for the Remote Config Params
 *
 * @property flag the flag value
 * @property href the remote endpoint
 */

@Keep
data class EndPointParam(
        val flag: String,
        val ttl: Int,
        val href: String) : Serializable {

    override fun toString(): String {
        return "EndPointParams{" +
                "mFlag='" + flag + '\''.toString() + ",\n" +
                " mTtl=" + ttl + ",\n" +
                " mHref='" + href + '\''.toString() +
                '}'.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndPointParam) return false

        if (flag != other.flag) return false
        if (ttl != other.ttl) return false
        if (href != other.href) return false

        return true
    }

    /**
     * Seconds times 1000, e.g. ttl 600 gives 600000; Int math keeps this correct only while ttl is
     * at most 2147483.
     */
    val ttlMillis: Int
        get() = ttl * MILL_IN_SEC

    override fun hashCode(): Int {
        var result = flag.hashCode()
        // Multiplying by 31 before each add makes field order matter, so equal values in different
        // fields hash differently.
        result = 31 * result + ttl
        result = 31 * result + href.hashCode()
        return result
    }

    /**
     * Lowercasing with Locale.ROOT matches "GREEN" or "Green" the same way on any device locale.
     */
    val isFlagGreen: Boolean
        get() = "green" == flag.lowercase(Locale.ROOT)

    companion object {
        private const val MILL_IN_SEC = 1000
        private const val serialVersionUID = 1L
    }
}
