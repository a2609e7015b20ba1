/*
 * Resumes a suspended unsubscribe call with a failure coded UNKNOWN whenever the HTTP client
 * reports an error; the error details are ignored.
 */
package uk.co.quarator.authtoolkit.notifications

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError

internal class UnsubscribeErrorCallback(private val continuation: Continuation<Result<Boolean>>) : BBCHttpClient.ErrorCallback {
    override fun error(e: BBCHttpClientError?) {
        continuation.resume(Result.failure(Exception("UNKNOWN")))
    }
}
