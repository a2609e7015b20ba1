package uk.co.quarator.authtoolkit.onetap

import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * Drives a sign-in with credentials saved in the device's password manager.
 */
interface OneTapCallBack {
    suspend fun signIn(username: String, password: String): Result<String>

    suspend fun exchange(authCode: String): Result<Boolean>

    fun onSuccess()

    fun onFailure(failureType: OneTapSignInFailureType)

    fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String)
}
