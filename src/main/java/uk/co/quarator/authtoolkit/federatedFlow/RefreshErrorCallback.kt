/*
 * Error callback for the suspend refresh. When the error carries an HTTP response, it resumes with
 * a RefreshException holding the status code and UTF-8 body; otherwise it resumes with a plain
 * Exception.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError

internal class RefreshErrorCallback(
    private val continuation: Continuation<Result<Unit>>,
) : BBCHttpClient.ErrorCallback {
    override fun error(e: BBCHttpClientError) {
        // The elvis branch runs only when there is no response, so the continuation is resumed
        // once on either path.
        e.response?.let { response ->
            continuation.resume(
                Result.failure(
                    RefreshException(
                        response.responseCode,
                        response.responseData.toString(Charsets.UTF_8),
                    ),
                ),
            )
        } ?: continuation.resume(Result.failure(Exception()))
    }
}
