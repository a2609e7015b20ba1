/*
 * Checks the auth response parser's retry decision for error responses. A fake refresher counts
 * refreshes and succeeds or fails as refreshSucceeds says. The callback records "retry", or the
 * error given for not retrying. A 401 triggers one refresh, and a retry if it succeeds. A second
 * 401 for the same request is not refreshed again until a success response for that request is
 * parsed.
 */
package uk.co.quarator.authtoolkit

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder

class AuthResponseParserTest {
    private var refreshSucceeds = true
    private var refreshes = 0
    /**
     * Answers within the call, so outcomes is already filled when parseErrorResponse returns.
     */
    private val refresher = TokenRefresher { success, failure ->
        refreshes++
        if (refreshSucceeds) success.success() else failure.fail("refresh failed")
    }
    private val outcomes = mutableListOf<Any>()
    private val callback = object : ResponseParser.ShouldRetryCallback {
        override fun shouldRetryRequest() {
            outcomes += "retry"
        }

        override fun shouldNotRetryRequest(responseParserError: ResponseParserError) {
            outcomes += responseParserError
        }
    }

    /**
     * A response with empty byte arrays, the given status code and null headers.
     */
    private fun response(code: Int) = BBCHttpResponse(ByteArray(0), code, null, ByteArray(0))

    @Test
    fun a401RefreshesOnceThenGivesUpForTheSameRequest() {
        val parser = AuthResponseParser(refresher)
        val request = BBCHttpRequestBuilder.to("https://example.test/a").build()

        parser.parseErrorResponse(request, response(401), callback)
        // This second 401 for the same request is not refreshed again and ends as
        // unhandledRemoteError.
        parser.parseErrorResponse(request, response(401), callback)
        // Another status is never retried.
        parser.parseErrorResponse(BBCHttpRequestBuilder.to("https://example.test/b").build(), response(500), callback)

        // One retry, then two unhandled errors, with only one refresh in all.
        assertEquals(listOf("retry", ResponseParserError.unhandledRemoteError, ResponseParserError.unhandledRemoteError), outcomes)
        assertEquals(1, refreshes)
    }

    @Test
    fun aFailedRefreshIsNotRetriedAndASuccessForTheRequestAllowsANewRefresh() {
        val parser = AuthResponseParser(refresher)
        val request = BBCHttpRequestBuilder.to("https://example.test/a").build()
        refreshSucceeds = false
        parser.parseErrorResponse(request, response(401), callback)
        // A failed refresh ends with refreshFailed rather than a retry.
        assertEquals(listOf<Any>(ResponseParserError.refreshFailed), outcomes)

        refreshSucceeds = true
        // A success for the same request resets its state, so the next 401 refreshes again.
        parser.parseSuccessResponse(request, response(200), object : ResponseParser.SuccessParserCallback {
            override fun success(response: BBCHttpResponse<*>) {}
        })
        parser.parseErrorResponse(request, response(401), callback)
        assertEquals("retry", outcomes.last())
        // Counts the failed refresh and the later successful one.
        assertEquals(2, refreshes)
    }
}
