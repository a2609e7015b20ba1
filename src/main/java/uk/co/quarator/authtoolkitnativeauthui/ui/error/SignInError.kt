package uk.co.quarator.authtoolkitnativeauthui.ui.error

import org.json.JSONException
import org.json.JSONObject

/**
 * The error state of the native sign-in screen; message is the service's own text, shown for
 * FAILURE_WITH_ERROR_MESSAGE.
 */
data class SignInError(
    val showError: Boolean = false,
    val errorMessageDescription: SignInErrorType? = null,
    val message: String? = null
) {
    companion object {
        fun empty() = SignInError()

        fun serverError() = SignInError(showError = true, errorMessageDescription = SignInErrorType.SERVER_ERROR)
    }
}

class SignInErrorException(val signInError: SignInError) : Exception(signInError.message)

/**
 * Reads a 400 response body: its "message" is shown as it is; a body without one (or not JSON)
 * reads as wrong credentials.
 */
fun mapSignInError(responseBody: String): SignInError {
    val message = try {
        JSONObject(responseBody).optString("message")
    } catch (e: JSONException) {
        ""
    }
    return if (message.isNotEmpty()) {
        SignInError(showError = true, errorMessageDescription = SignInErrorType.FAILURE_WITH_ERROR_MESSAGE, message = message)
    } else {
        SignInError(showError = true, errorMessageDescription = SignInErrorType.AUTHENTICATION_ERROR)
    }
}
