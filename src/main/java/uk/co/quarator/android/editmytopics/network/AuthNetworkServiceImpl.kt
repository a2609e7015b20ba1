/*
 * Sends a request for a URL through the injected HTTP client and suspends until one of the
 * client's callbacks answers, which turns the callback API into a suspend function that returns a
 * Result. ResumingSuccessCallback handles a successful response, and client errors are mapped here
 * from their numeric code to a data provider exception. The companion constants are read by that
 * success callback so that a 204 response becomes a failure.
 */
package uk.co.quarator.android.editmytopics.network

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import uk.co.quarator.android.dataprovider.FailedAuthTokenException
import uk.co.quarator.android.dataprovider.FailedNetworkConnectionException
import uk.co.quarator.android.dataprovider.FailedNetworkResponseException
import uk.co.quarator.android.dataprovider.UnknownNetworkException
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder

class AuthNetworkServiceImpl(
    private val httpClient: BBCHttpClient
) : NetworkService {

    override suspend fun getNetworkResponse(url: String): Result<String> {
        val request = BBCHttpRequestBuilder.to(url).build()
        // Both callbacks resume with a Result and never with an exception, so a failed request
        // comes back as Result.failure instead of being thrown from this suspend function.
        return suspendCancellableCoroutine { continuation ->
            val errorCallback =
                BBCHttpClient.ErrorCallback {
                    continuation.resume(mapErrorType(it))
                }
            httpClient.sendRequest(request, ResumingSuccessCallback(continuation), errorCallback)
        }
    }

    /**
     * For example, code 2002 gives FailedAuthTokenException and 1070 gives
     * FailedNetworkResponseException, while an unlisted code such as 1099 falls through to
     * UnknownNetworkException.
     */
    private fun mapErrorType(clientResult: BBCHttpClientError): Result<String> =
        when (clientResult.code) {
            1010 -> Result.failure(FailedNetworkConnectionException(clientResult.message))
            1070 -> Result.failure(FailedNetworkResponseException(clientResult.message))
            1000, 1051, 1060, 1080, 1012, 1013 -> Result.failure(UnknownNetworkException(clientResult.message))
            AUTH_ERROR_CODE -> Result.failure(FailedAuthTokenException(clientResult.message))
            else -> Result.failure(UnknownNetworkException(clientResult.message))
        }

    companion object {
        const val AUTH_ERROR_CODE = 2002
        const val ERROR_MESSAGE_204 = "Personalisation dial is off"
        const val PERSONALISATION_DIAL_OFF_ERROR_CODE = 204
    }
}
