/*
 * Resumes a suspended unsubscribe call once a response arrives. It returns success with true only
 * when the code equals ResponseCode.ACCEPTED. Otherwise it returns a failure naming the received
 * code, which reads null for a null response.
 */
package uk.co.quarator.authtoolkit.notifications

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpResponse

internal class UnsubscribeSuccessCallback<RESPONSE_TYPE>(private val continuation: Continuation<Result<Boolean>>) : BBCHttpClient.SuccessCallback<RESPONSE_TYPE> {
    override fun success(response: BBCHttpResponse<RESPONSE_TYPE>?) {
        if(response?.responseCode == ResponseCode.ACCEPTED.value) {
            continuation.resume(Result.success(true))
        } else {
            continuation.resume(Result.failure(Exception("Post request failed with code: ${response?.responseCode}")))
        }
    }
}
