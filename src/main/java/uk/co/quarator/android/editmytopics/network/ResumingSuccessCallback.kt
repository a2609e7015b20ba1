/*
 * Completes the suspended request from AuthNetworkServiceImpl with a Result. A response code of
 * 204 resumes with a FailedNetworkResponseException that carries the personalisation message.
 */
package uk.co.quarator.android.editmytopics.network

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import uk.co.quarator.android.dataprovider.FailedNetworkResponseException
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpResponse

internal class ResumingSuccessCallback(private val continuation: CancellableContinuation<Result<String>>) : BBCHttpClient.SuccessCallback<ByteArray> {

        override fun success(response: BBCHttpResponse<ByteArray>) {
            val result: Result<String> = if (response.responseCode == AuthNetworkServiceImpl.PERSONALISATION_DIAL_OFF_ERROR_CODE) {
                Result.failure(
                    FailedNetworkResponseException(AuthNetworkServiceImpl.ERROR_MESSAGE_204)
                )
            } else {
                // Any other code that reaches this callback succeeds with the body decoded as
                // UTF-8, so 200 with the bytes of "ok" gives Result.success("ok").
                Result.success(response.responseData.decodeToString())
            }
            continuation.resume(result)
        }
    }
