package uk.co.quarator.authtoolkit.startup.interfaces

import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkit.domain.AuthResponse

/**
 * Told how a federated (Custom Tab) sign-in ended; exchange turns its authorisation code into
 * tokens.
 */
interface SignInCallBack {
    suspend fun exchange(authResponse: AuthResponse): Result<Boolean>

    fun onSuccess(authResponse: AuthResponse, autoSignInOptInChoice: AutoSignInOption?, autoSignInOptionText: String?)

    fun onFailure()

    fun onCancel()
}
