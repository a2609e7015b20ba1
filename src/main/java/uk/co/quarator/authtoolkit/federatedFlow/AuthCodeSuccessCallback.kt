/*
 * Turns a successful authorise response into the sign-in code the waiting coroutine expects. It
 * reads the body as UTF-8 JSON and resumes with its "code" field. Malformed JSON or a missing
 * field resumes with a server-error SignInErrorException instead.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorException
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpResponse

internal class AuthCodeSuccessCallback(
    private val continuation: Continuation<Result<String>>,
) : BBCHttpClient.SuccessCallback<ByteArray> {
    override fun success(response: BBCHttpResponse<ByteArray>) {
        val data = response.responseData.toString(Charsets.UTF_8)

        try {
            val code = JSONObject(data).getString("code")
            continuation.resume(Result.success(code))
        } catch (e: Exception) {
            // The catch resumes the continuation exactly once, so a bad body still ends the
            // suspended authorise call rather than leaving it hanging.
            continuation.resume(Result.failure(SignInErrorException(SignInError.serverError())))
        }
    }
}
