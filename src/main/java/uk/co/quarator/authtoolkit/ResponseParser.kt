package uk.co.quarator.authtoolkit

import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * Decides what an authenticated request's response means: a retry after a token refresh, a
 * failure, or a success to hand on.
 */
interface ResponseParser {
    fun parseErrorResponse(httpRequest: BBCHttpRequest<*>, httpResponse: BBCHttpResponse<*>?, callback: ShouldRetryCallback)

    fun parseSuccessResponse(httpRequest: BBCHttpRequest<*>, httpResponse: BBCHttpResponse<*>, callback: SuccessParserCallback)

    interface ShouldRetryCallback {
        fun shouldRetryRequest()

        fun shouldNotRetryRequest(responseParserError: ResponseParserError)
    }

    interface SuccessParserCallback {
        fun success(response: BBCHttpResponse<*>)
    }
}
