package uk.co.quarator.colca.source.okhttp

import java.util.HashMap
import java.util.concurrent.TimeUnit

import uk.co.quarator.colca.Repository

/**
 * Options to apply to the OkHttp source.
 *
 * @property isUseCacheOnError adds an interceptor that retries error responses and failed
 * connections from the cache, with entries up to the stale lifetime old
 *
 * @property isForceServeFromCache forces the request to be served from the cache only, without
 * performing any network calls (CacheControl.FORCE_CACHE).
 *
 * @property isHeaderOverrideEnabled forces the source to use
 * Accept: application/json
 */
class FetchOptions private constructor(
        val freshLifetimeMs: Long,
        val staleLifetimeMs: Long,
        val headers: Map<String, String>,
        val isUseCacheOnError: Boolean,
        val isForceServeFromCache: Boolean,
        val isHeaderOverrideEnabled: Boolean)
    : Repository.Options {

    /**
     * Defaults are zero lifetimes, both cache flags off, the header override on and no headers.
     */
    class Builder {
        companion object {
            @JvmStatic
            fun from(fetchOptions: FetchOptions): Builder {
                val builder = Builder()
                builder.freshLifetimeMs = fetchOptions.freshLifetimeMs
                builder.staleLifetimeMs = fetchOptions.staleLifetimeMs
                builder.forceServeFromCache = fetchOptions.isForceServeFromCache
                builder.useCacheOnError = fetchOptions.isUseCacheOnError
                // Headers are copied into this builder's own map, so adding to the copy leaves the
                // source options untouched.
                builder.headers.putAll(fetchOptions.headers)
                builder.headerOverrideEnabled = fetchOptions.isHeaderOverrideEnabled
                return builder
            }
        }

        private var freshLifetimeMs: Long = 0
        private var staleLifetimeMs: Long = 0
        private var useCacheOnError = false
        private var forceServeFromCache = false
        /**
         * Defaults to on: unless disabled, the network source sends Accept: application/json.
         */
        private var headerOverrideEnabled = true
        private val headers = HashMap<String, String>()

        /**
         * For example, 5 MINUTES becomes 300000. TimeUnit saturates at Long.MAX_VALUE rather than
         * overflowing.
         */
        fun setFreshLifetimeMs(fresh: Long, timeUnit: TimeUnit): Builder {
            freshLifetimeMs = timeUnit.toMillis(fresh)
            return this
        }

        fun setStaleLifetimeMs(stale: Long, timeUnit: TimeUnit): Builder {
            staleLifetimeMs = timeUnit.toMillis(stale)
            return this
        }

        fun enableUseCacheOnError(): Builder {
            useCacheOnError = true
            return this
        }

        fun enableForceServeFromCache(): Builder {
            forceServeFromCache = true
            return this
        }

        fun addHeader(key: String, value: String): Builder {
            // A repeated key replaces the earlier value, so one value is kept per header name.
            headers[key] = value
            return this
        }

        fun disableHeaderOverride(): Builder {
            headerOverrideEnabled = false
            return this
        }

        /**
         * The created options hold this builder's header map itself, so later addHeader calls on
         * this builder show up in them.
         */
        fun createFetchOptions() = FetchOptions(
                freshLifetimeMs,
                staleLifetimeMs,
                headers,
                useCacheOnError,
                forceServeFromCache,
                headerOverrideEnabled)
    }
}
