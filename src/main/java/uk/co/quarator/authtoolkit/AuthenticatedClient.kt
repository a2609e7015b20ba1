package uk.co.quarator.authtoolkit

import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest

/**
 * An HTTP client that adds the signed-in user's authentication to allowed requests. The forms with
 * requestWhenFlagpoleRed send that request instead while the identity service is unavailable.
 */
interface AuthenticatedClient : BBCHttpClient {
    fun <T> makeRequest(
        request: BBCHttpRequest<T>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<T>
    ): BBCHttpClientResult<T>

    fun <T> sendRequest(
        request: BBCHttpRequest<T>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<T>,
        success: BBCHttpClient.SuccessCallback<T>,
        error: BBCHttpClient.ErrorCallback
    ): BBCHttpTask?
}
