/*
 * Error callback for the code exchange. It resumes the waiting coroutine with a server-error
 * SignInErrorException whatever the status code or body, so callers of exchange see the same
 * failure for every transport error.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorException
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError

internal class ExchangeErrorCallback(
    private val continuation: Continuation<Result<Boolean>>,
) : BBCHttpClient.ErrorCallback {
    override fun error(e: BBCHttpClientError) {
        continuation.resume(
            Result.failure(
                SignInErrorException(SignInError.serverError()),
            ),
        )
    }
}
