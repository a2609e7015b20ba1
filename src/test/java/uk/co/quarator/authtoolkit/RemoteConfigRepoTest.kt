/*
 * Checks that a blocking config refresh returns even when the network always fails, and that the
 * repo then keeps the config it had. The storage fake keeps strings in a map and ignores longs.
 * The client fake reports an error straight away.
 */
package uk.co.quarator.authtoolkit

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepoTest {

    @Test
    fun aBlockingRefreshThatFailsReturnsAndKeepsTheConfig() {
        val stored = mutableMapOf<String, String>()
        val storage = object : Storage {
            override fun clear() = stored.clear()
            override fun getLong(key: String) = 0L
            override fun getString(key: String) = stored[key] ?: ""
            override fun isEmpty() = stored.isEmpty()
            override fun setLong(key: String, value: Long) = Unit
            override fun setString(key: String, value: String) { stored[key] = value }
        }
        val offline = object : BBCHttpClient {
            override fun <T> sendRequest(request: BBCHttpRequest<T>, success: BBCHttpClient.SuccessCallback<T>,
                                         error: BBCHttpClient.ErrorCallback): BBCHttpTask {
                // The error callback fires inside sendRequest, before any task is returned, so the
                // refresh learns of its failure during the call itself.
                error.error(BBCHttpClientError(0, "offline", null))
                return BBCHttpTask { }
            }

            override fun <T> makeRequest(request: BBCHttpRequest<T>): BBCHttpClientResult<T> = throw UnsupportedOperationException()
        }
        val buildConfig = object : BuildConfigProvider {
            override fun isDebug() = false
            override fun getVersionName() = "4.12.0"
        }
        val repo = RemoteConfigRepo(storage, offline, buildConfig, ConfigReporter())

        // The five-second timeout turns a refresh that never resumes into a failed test rather
        // than a hung one.
        runBlocking { withTimeout(5_000) { repo.performBlockingConfigRefresh() } }

        assertEquals("com.android.chrome", repo.lastKnownConfig.fallBackCustomTab)
        // getString reads a missing key as an empty string, so this shows that no non-empty config
        // version was stored.
        assertEquals("", repo.storedConfigVersion)
    }
}
