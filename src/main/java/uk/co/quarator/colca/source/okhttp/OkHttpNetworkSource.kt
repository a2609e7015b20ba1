/*
 * Fetches a URI through OkHttp and returns the body as a character stream, or throws IOException
 * on a non-success response or a missing body. Each call first copies the options and adds Accept:
 * application/json unless that is disabled. It then builds a per-call client that may carry the
 * cache-on-error interceptor, and may force the request to be answered from OkHttp's cache alone.
 * getCacheOptions turns the same options into cache lifetimes, widened to one week when the cache
 * is forced.
 */
package uk.co.quarator.colca.source.okhttp

import java.io.IOException
import java.io.Reader
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.check.NoOpThreadCheck
import uk.co.quarator.colca.check.ThreadCheck

/**
 * This source wraps OkHttp, and provides functionality on top of it around pinning Accept headers, cache-only usage,
 * and error message interception.
 */
class OkHttpNetworkSource @JvmOverloads constructor(
        private val okHttpClient: OkHttpClient,
        private val mainThreadCheck: ThreadCheck = NoOpThreadCheck()) : Repository.Source<String, FetchOptions> {

    companion object {
        @JvmField val ONE_WEEK_MS: Long = TimeUnit.DAYS.toMillis(7)
    }

    override fun body(uri: String, options: FetchOptions): Reader {
        mainThreadCheck.checkThread()
        // Copying into a new builder leaves the caller's options unchanged. Because headers are
        // keyed by name, this replaces any header the caller stored under exactly "Accept".
        val optionsWithHeaderOverride = FetchOptions.Builder.from(options).apply {
            if (options.isHeaderOverrideEnabled) {
                addHeader("Accept", "application/json")
            }
        }.createFetchOptions()

        val callClient = okHttpClient.run {
            newBuilder().apply {
                // The interceptor is not added when the cache is forced, because that request
                // already uses only the cache. newBuilder shares the original client's cache and
                // connection pool.
                if (optionsWithHeaderOverride.isUseCacheOnError && !optionsWithHeaderOverride.isForceServeFromCache) {
                    addInterceptor(UseCacheOnErrorInterceptor(optionsWithHeaderOverride.staleLifetimeMs))
                }
            }
        }.build()

        val request = Request.Builder().url(uri).apply {
            if (optionsWithHeaderOverride.isForceServeFromCache) {
                cacheControl(CacheControl.FORCE_CACHE)
            }
            optionsWithHeaderOverride.headers.forEach { addHeader(it.key, it.value) }
        }.build()

        val response = callClient.newCall(request).execute()
        val responseBody = response.body

        if (response.isSuccessful && responseBody != null) {
            // The returned stream keeps the response open, and closing the stream releases it.
            return responseBody.charStream()
        } else {
            // The response is closed before throwing, because the caller gets no body it could
            // close.
            response.close()
            throw IOException(String.format("Received error code %s while attempting to access %s", response.code, uri))
        }
    }

    override fun getCacheOptions(options: FetchOptions): Repository.Cache.Options =
            OneWeekExpiryIfForceStale(options)

    class OneWeekExpiryIfForceStale(options: FetchOptions) : Repository.Cache.Options {
        // For example, forcing the cache with a fresh lifetime of 0 gives both lifetimes 604800000
        // ms.
        override val freshLifetimeMs: Long =
                if (options.isForceServeFromCache) ONE_WEEK_MS else options.freshLifetimeMs
        override val staleLifetimeMs: Long =
                if (options.isForceServeFromCache) ONE_WEEK_MS else options.staleLifetimeMs
    }

    /**
     * Answers from the cache, with an entry at most [staleLifetimeMs] old, where the network gives
     * an error response or cannot be reached.
     */
    class UseCacheOnErrorInterceptor(private val staleLifetimeMs: Long) : Interceptor {
        companion object

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Error responses other than 504, and failed connections, are retried from the cache only.
            val originalResponse = try {
                chain.proceed(chain.request())
            } catch (e: IOException) {
                // A failed connection is retried from the cache. If that attempt also fails, its
                // exception reaches the caller.
                return fromCache(chain)
            }
            // From the cache only, OkHttp answers 504 when nothing is cached, and that result is
            // returned as is.
            return if (originalResponse.code >= 400 && originalResponse.code != 504) {
                originalResponse.close()
                fromCache(chain)
            } else {
                originalResponse
            }
        }

        private fun fromCache(chain: Interceptor.Chain): Response = chain.proceed(
                chain.request()
                        .newBuilder()
                        .cacheControl(CacheControl.Builder()
                                .onlyIfCached()
                                .maxStale(TimeUnit.MILLISECONDS.toSeconds(staleLifetimeMs).toInt(), TimeUnit.SECONDS)
                                .build())
                        .build())
    }
}
