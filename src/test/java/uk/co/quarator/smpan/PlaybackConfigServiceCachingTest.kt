/*
 * Runs a PlaybackConfigAdapter over the real file persister and caching classes, with the network,
 * clock and monitoring swapped for test objects. It checks when a config read asks the network and
 * what it serves. Queued responses are used up one per request, each request's headers are logged,
 * and the clock moves only when a test moves it. The adapter is created lazily on first read,
 * which comes after the test has queued its first response.
 */
package uk.co.quarator.smpan

import java.net.URL
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.smpan.ConfigRepository.ConfigRepositoryAdapter
import uk.co.quarator.smpan.Monitoring.Monitoring
import uk.co.quarator.smpan.Networking.CacheClock
import uk.co.quarator.smpan.Networking.ConfigCachingManager
import uk.co.quarator.smpan.Networking.ConfigServiceNetworking
import uk.co.quarator.smpan.Networking.ConfigServiceNetworkingResult
import uk.co.quarator.smpan.Networking.NetworkCachingRefreshRequestMediator
import uk.co.quarator.smpan.Persister.FileKeyValuePersister

@RunWith(RobolectricTestRunner::class)
class PlaybackConfigServiceCachingTest {

    /**
     * Time in milliseconds as seen by the cache clock; the tests move it forward by hand.
     */
    private var now = 1_000_000L
    /**
     * A request with no queued response makes removeFirst throw, so each test queues exactly as
     * many responses as the requests it expects.
     */
    private val responses = ArrayDeque<ConfigServiceNetworkingResult>()
    private val requests = mutableListOf<Map<String, String>?>()
    private val reports = mutableListOf<String>()
    /**
     * Sixty seconds of freshness, used by most of the successful responses.
     */
    private val maxAge60 = mapOf("Cache-Control" to listOf("max-age=60"))

    private val adapter: PlaybackConfigAdapter by lazy {
        val context = RuntimeEnvironment.getApplication()
        val persister = FileKeyValuePersister(context)
        val networking = object : ConfigServiceNetworking {
            override fun get(url: URL, headers: Map<String, String>?): ConfigServiceNetworkingResult {
                requests += headers
                return responses.removeFirst()
            }
        }
        val clock = object : CacheClock { override fun now() = this@PlaybackConfigServiceCachingTest.now }
        val monitoring = object : Monitoring {
            override fun configError(baseURL: String, version: String, errorReason: String) { reports += "error $version $errorReason" }
            override fun configSuccess(baseURL: String, version: String) { reports += "success $version" }
        }
        // 300 is the refresh interval in seconds that the first test's comments refer to.
        val mediator = NetworkCachingRefreshRequestMediator(context, ConfigCachingManager(context, persister), clock, networking, 300)
        // The executor runs each task at once on the calling thread, so the results are visible as
        // soon as config() returns.
        val factory = ConfigServiceAdapterFactory(context, ConfigRepositoryAdapter(context, persister), Executor { it.run() },
                mediator, monitoring, "https://monitoring.example")
        // The monitored version, 1.2, is the one in the URL path. PlaybackConfig(false) is the
        // default served while nothing is cached.
        PlaybackConfigServiceAdapter(context, URL("https://config.example/android/1.2/config.json"), factory, PlaybackConfig(false))
    }

    @Test
    fun freshConfigIsSavedAndServedFromCacheUntilStaleThenKeptWhenTheNetworkFails() {
        responses += ConfigServiceNetworkingResult.Success("{\"isOn\":true}", maxAge60)
        assertTrue(adapter.config().isOn)
        // Nothing is cached before the first request, so it carries no headers.
        assertNull(requests.single())

        now += 30_000 // within max-age: no request
        assertTrue(adapter.config().isOn)
        now += 200_000 // max-age over, but within the 300 s refresh interval: still no request
        assertTrue(adapter.config().isOn)
        // The reads 30 s and 230 s after the fetch were both served without a request.
        assertEquals(1, requests.size)

        // Now 830 s after the fetch, beyond both the max-age and the refresh interval, so the next
        // read asks the network.
        now += 600_000
        responses += ConfigServiceNetworkingResult.Failure
        // The failed fetch leaves the cached config in place.
        assertTrue(adapter.config().isOn)
        // The conditional request carries the time of the first fetch. 1_000_000 ms is 1000 s,
        // which is 00:16:40 on the first day of the epoch.
        assertEquals("Thu, 01 Jan 1970 00:16:40 GMT", requests[1]!!["If-Modified-Since"])
        // Each of the first three reads reports success, including the two served from cache; the
        // failed fetch reports NetworkingError.
        assertEquals(listOf("success 1.2", "success 1.2", "success 1.2", "error 1.2 NetworkingError"), reports)
    }

    @Test
    fun notModifiedRenewsTheCachedConfigAndInvalidJsonIsNotSaved() {
        responses += ConfigServiceNetworkingResult.Failure
        assertFalse(adapter.config().isOn) // nothing cached yet: the default config
        // The failed fetch cached nothing, so this read fetches again at the same clock time.
        responses += ConfigServiceNetworkingResult.Success("{\"isOn\":true}", maxAge60)
        assertTrue(adapter.config().isOn)

        now += 600_000
        // NotModified keeps the saved body and takes its new freshness, 900 s, from the headers.
        responses += ConfigServiceNetworkingResult.NotModified(mapOf("Cache-Control" to listOf("max-age=900")))
        assertTrue(adapter.config().isOn)
        now += 800_000 // within the renewed max-age
        assertTrue(adapter.config().isOn)
        // Three requests: the failure, the success and the not-modified check. The read 800 s
        // later was served from cache.
        assertEquals(3, requests.size)

        now += 200_000
        responses += ConfigServiceNetworkingResult.Success("not json", maxAge60)
        // The body that is not JSON is reported as JsonNotSerializable, and the previous config is
        // still served.
        assertTrue(adapter.config().isOn)
        assertEquals("error 1.2 JsonNotSerializable", reports.last())
    }

    @Test
    fun aCacheControlWithoutMaxAgeCachesNothingSoTheNextReadAsksAgain() {
        // A Cache-Control without max-age gives the config no freshness time.
        responses += ConfigServiceNetworkingResult.Success("{\"isOn\":true}", mapOf("Cache-Control" to listOf("no-cache")))
        assertTrue(adapter.config().isOn)
        now += 1_000
        responses += ConfigServiceNetworkingResult.Success("{\"isOn\":false}", mapOf("Cache-Control" to listOf("no-cache")))
        // The second read fetches again after only one second and serves the new body.
        assertFalse(adapter.config().isOn)
        // Neither request carries headers, so the first response left no date for a conditional
        // request.
        assertEquals(listOf(null, null), requests)
    }
}
