/*
 * Checks how the flagpole reads a status document fetched through an HTTP client. A fake client
 * answers each request within the call: with the given body run through the request's response
 * processors, or with an error when the body is null. Both "red" and "RED" count as red and give
 * 1. Another value, a missing flag or a failed request gives 0. requestFlagpole runs the onRed or
 * onGreen callback and sets lastKnownFlagpole.
 */
package uk.co.quarator.authtoolkit

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest

@RunWith(RobolectricTestRunner::class)
class HttpFlagpoleTest {

    /** Answers every request with the body, run through the request's processors, or fails when body is null. */
    private fun flagpole(body: String?) = HttpFlagpole(object : BBCHttpClient {
        // Calls success or error before returning, so callbacks have already run when sendRequest
        // returns. No task is returned.
        override fun <T> sendRequest(request: BBCHttpRequest<T>, success: BBCHttpClient.SuccessCallback<T>,
                                     error: BBCHttpClient.ErrorCallback): BBCHttpTask? {
            if (body == null) error.error(BBCHttpClientError(0, "offline", null))
            else success.success(BBCHttpResponse(body.toByteArray(), 200, emptyMap(), request.responseProcessorChain.process(body.toByteArray()) as T))
            return null
        }

        // The blocking client call is not used by these tests and throws.
        override fun <T> makeRequest(request: BBCHttpRequest<T>): BBCHttpClientResult<T> = throw UnsupportedOperationException()
    }, "https://flagpole.example/status")

    @Test
    fun onlyARedBbcidFlagIsRedAndEachAnswerRunsItsCallback() {
        // blockingRequestFlagpole returns 1 for red, and 0 for green or a missing flag.
        assertEquals(1, flagpole("{\"bbcid-v5\":\"red\"}").blockingRequestFlagpole())
        assertEquals(0, flagpole("{\"bbcid-v5\":\"GREEN\"}").blockingRequestFlagpole())
        assertEquals(0, flagpole("{}").blockingRequestFlagpole())

        val heard = mutableListOf<String>()
        // A red body, then a failed request, each on a new flagpole.
        for (body in listOf("{\"bbcid-v5\":\"RED\"}", null)) {
            flagpole(body).apply {
                onRed { heard += "red" }
                onGreen { heard += "green" }
                requestFlagpole()
                // Read right after requestFlagpole. This works only because the fake client
                // answers before returning.
                heard += "last $lastKnownFlagpole"
            }
        }
        // The failed request runs the green callback and stores 0.
        assertEquals(listOf("red", "last 1", "green", "last 0"), heard)
    }
}
