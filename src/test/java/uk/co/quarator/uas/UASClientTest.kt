package uk.co.quarator.uas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.filters.UASResourceTypeFilter

class UASClientTest {

    /** Answers each URL with the body given for it, on the calling thread. */
    private class PagesClient(private val pages: Map<String, String>) : BBCHttpClient {
        val requested = mutableListOf<String>()

        @Suppress("UNCHECKED_CAST")
        override fun <T> sendRequest(request: BBCHttpRequest<T>, success: BBCHttpClient.SuccessCallback<T>, error: BBCHttpClient.ErrorCallback): BBCHttpTask {
            requested.add(request.url)
            val body = pages.getValue(request.url).toByteArray()
            success.success(BBCHttpResponse(body, 200, emptyMap(), body as T))
            return BBCHttpTask { }
        }

        override fun <T> makeRequest(request: BBCHttpRequest<T>): BBCHttpClientResult<T> = throw UnsupportedOperationException()
    }

    private fun event(id: String, action: String) =
        """{"resourceType":"topic","resourceId":"$id","action":"$action"}"""

    @Test
    fun followsAreGatheredAcrossNextPagesWithoutUnfollows() = runBlocking {
        val client = PagesClient(mapOf(
            "https://uas.example/follows?resourceType=topic" to
                """{"uasServerActivityEvents":[${event("a", "followed")},${event("b", "unfollowed")}],
                   "links":[{"rel":"next-page","href":"https://uas.example/follows/2"}]}""",
            "https://uas.example/follows/2" to """{"uasServerActivityEvents":[${event("c", "followed")}]}"""
        ))
        val manager = UASClient("https://uas.example", "key", client).createFollowsManager(
            Dispatchers.Unconfined, listOf(UASResourceTypeFilter(UASResourceTypeFilter.ResourceType.TOPIC)), UASDomainFilter.ResourceDomain.NEWS)

        val follows = manager.fetchFollows().getOrThrow()

        assertEquals(listOf("a", "c"), follows.map { it.resourceId })
        assertEquals(listOf("https://uas.example/follows?resourceType=topic", "https://uas.example/follows/2"), client.requested)
    }

    @Test
    fun aMalformedPageFailsTheFetch() = runBlocking {
        val client = PagesClient(mapOf("https://uas.example/follows" to "not json"))
        val manager = UASClient("https://uas.example/", "key", client)
            .createFollowsManager(Dispatchers.Unconfined, UASDomainFilter.ResourceDomain.NEWS)

        assertTrue(manager.fetchFollows().isFailure)
    }
}
