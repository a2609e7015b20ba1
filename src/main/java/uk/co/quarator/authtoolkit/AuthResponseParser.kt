/*
 * Turns an HTTP error into a retry decision: a 401 starts a token refresh, and if the refresh
 * succeeds the request is retried once. pendingRequest links the error and success paths, so a
 * second 401 for the same request is not refreshed again.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest

class AuthResponseParser(private val tokenRefresher: TokenRefresher) : ResponseParser {

    // Request that triggered the last token refresh; a further 401 for it is not retried again
    private var pendingRequest: BBCHttpRequest<*>? = null

    override fun parseErrorResponse(httpRequest: BBCHttpRequest<*>, httpResponse: BBCHttpResponse<*>?, callback: ResponseParser.ShouldRetryCallback) {
        // A null response or any non-401 code is never retried, and the duplicate check stops a
        // refresh-and-retry loop.
        if (httpResponse != null && is401(httpResponse) && !isDuplicate(httpRequest)) {
            pendingRequest = httpRequest
            tokenRefresher.refresh({ retryRequest(callback) }) {
                pendingRequest = null
                callback.shouldNotRetryRequest(ResponseParserError.refreshFailed)
            }
        } else {
            pendingRequest = null
            callback.shouldNotRetryRequest(ResponseParserError.unhandledRemoteError)
        }
    }

    override fun parseSuccessResponse(httpRequest: BBCHttpRequest<*>, httpResponse: BBCHttpResponse<*>, callback: ResponseParser.SuccessParserCallback) {
        // Clearing only on a match leaves the pending state of a different request in place.
        if (httpRequest == pendingRequest)
            pendingRequest = null
        callback.success(httpResponse)
    }

    private fun retryRequest(callback: ResponseParser.ShouldRetryCallback) = callback.shouldRetryRequest()
    private fun isDuplicate(requestToCompare: BBCHttpRequest<*>) = requestToCompare == pendingRequest
    private fun is401(response: BBCHttpResponse<*>) = response.responseCode == 401
}
