/*
 * Checks how a Repository serves cached data. An in-memory source counts its reads, and a TTL
 * cache runs on a clock the test sets by hand, so cache hits can be told apart from fetches. A
 * second test points an OkHttp source at a local content server and stops the server, to check
 * fallback to the HTTP disk cache.
 */
package uk.co.quarator.colca

import contentserver.ContentServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import uk.co.quarator.colca.cache.CacheWithTTL
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.util.concurrent.TimeUnit

class RepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Clock read by CacheWithTTL; tests move it to make an entry fresh or stale.
     */
    private var now = 0L
    /**
     * Counts source reads, so an answer served from cache shows as no new read.
     */
    private var reads = 0
    /**
     * Setting this to null makes the source throw IOException, as if offline.
     */
    private var body: String? = "one"

    private val source = object : Repository.Source<String, NoOptions> {
        override fun body(uri: String, options: NoOptions): Reader {
            reads++
            return StringReader(body ?: throw IOException("offline"))
        }

        // An entry is fresh for 10 ms and stale until 100 ms.
        override fun getCacheOptions(options: NoOptions) = object : Repository.Cache.Options {
            override val freshLifetimeMs = 10L
            override val staleLifetimeMs = 100L
        }
    }

    private val repository = RepositoryBuilder(source, Repository.Deserialiser { it.readText() })
        .cache(CacheWithTTL({ now }))
        .build()

    @Before
    fun refreshOnTheCallingThread() {
        // The background refresh runs on the IO scheduler; making it trampoline means the refresh
        // ends before the fetch returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Restores the default schedulers so the handler does not leak into other tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun freshEntryIsServedFromCacheAndStaleEntryIsRefreshed() {
        assertEquals("one", repository.fetchNoOptions("k").blockingFirst())
        body = "two"
        now = 5
        assertEquals("one", repository.fetchNoOptions("k").blockingFirst())
        assertEquals(1, reads)
        // At 50 ms the entry is stale but within 100 ms, so the old value is served and one
        // refresh reads "two".
        now = 50
        assertEquals("one", repository.fetchNoOptions("k").blockingFirst())
        assertEquals(2, reads)
        assertEquals("two", repository.fetchNoOptions("k").blockingFirst())
    }

    @Test
    fun sourceFailureWithNothingCachedIsAnError() {
        body = null
        val observer = repository.fetchNoOptions("k").test()
        // With nothing cached, the source's IOException reaches the subscriber.
        observer.assertError(IOException::class.java)
    }

    @Test
    fun unreachableServerIsAnsweredFromTheHttpCacheWithinTheStaleLifetime() {
        folder.newFile("page.json").writeText("served")
        val client = OkHttpClient.Builder().cache(Cache(folder.newFolder("http"), 1_000_000)).build()
        val network = RepositoryBuilder(OkHttpNetworkSource(client), Repository.Deserialiser { it.readText() }).build()
        val options = { staleDays: Long ->
            FetchOptions.Builder().setStaleLifetimeMs(staleDays, TimeUnit.DAYS).enableUseCacheOnError().createFetchOptions()
        }
        val url = "http://localhost:${ContentServer.PORT}/page"
        val server = ContentServer.start(folder.root)
        // This first fetch fills the OkHttp disk cache.
        assertEquals("served", network.fetch(url, options(30)).blockingFirst())
        server.stop()

        // With the server gone, a 30-day stale lifetime lets the cached response answer, while
        // zero days leaves only the error.
        assertEquals("served", network.fetch(url, options(30)).blockingFirst())
        network.fetch(url, options(0)).test().assertError(IOException::class.java)
    }
}
