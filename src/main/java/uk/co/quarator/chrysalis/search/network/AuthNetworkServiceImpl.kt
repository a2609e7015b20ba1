/*
 * Fetches a URL as text by wrapping the HTTP client's callback-based sendRequest in a suspending
 * call, so callers get a Result instead of callbacks. A successful response body is decoded from
 * bytes to a string. A client error is mapped by its code to a DataException subtype inside
 * Result.failure. Failures are returned, never thrown.
 */
package uk.co.quarator.chrysalis.search.network

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder

class AuthNetworkServiceImpl(
    private val httpClient: BBCHttpClient,
) : NetworkService {
    companion object {
        const val AUTH_ERROR_CODE = 2002
    }

    /**
     * The exception type depends only on the client error code, and only the message is carried
     * over; the exception's code field stays null. For example, 1010 becomes
     * FailedNetworkConnectionException, 2002 becomes FailedAuthTokenException, and any unlisted
     * code becomes UnknownNetworkException.
     */
    private fun mapErrorType(clientResult: BBCHttpClientError): Result<String> {
        return when (clientResult.code) {
            // HTTP client error codes reported as a generic network failure
            1000,
            1051,
            1060,
            1080,
            1012,
            1013,
            -> Result.failure(UnknownNetworkException(clientResult.message))

            1010 -> Result.failure(FailedNetworkConnectionException(clientResult.message))

            1070 -> Result.failure(FailedNetworkResponseException(clientResult.message))

            AUTH_ERROR_CODE -> Result.failure(FailedAuthTokenException(clientResult.message))

            else -> Result.failure(UnknownNetworkException(clientResult.message))
        }
    }

    override suspend fun getNetworkResponse(url: String): Result<String> {
        val request = BBCHttpRequestBuilder.to(url).build()

        // The coroutine stays suspended until the client invokes one of the two callbacks, each of
        // which resumes it with a Result.
        return suspendCancellableCoroutine<Result<String>> {
            httpClient.sendRequest(
                request,
                StringResponseCallback(it),
                object : BBCHttpClient.ErrorCallback {
                    override fun error(e: BBCHttpClientError) {
                        it.resume(mapErrorType(e))
                    }
                },
            )
        }
    }

    private class StringResponseCallback(private val continuation: CancellableContinuation<Result<String>>) :
        BBCHttpClient.SuccessCallback<ByteArray> {
        override fun success(response: BBCHttpResponse<ByteArray>) {
            val responseData = response.responseData
            // decodeToString reads the body as UTF-8, so a non-UTF-8 body comes back altered
            // rather than as a failure.
            continuation.resume(Result.success(responseData.decodeToString()))
        }
    }
}
