/*
 * Declares what the native sign-in screen calls. signIn and exchange suspend and return Kotlin
 * Results, and the rest report screen events and the user's auto sign-in choice.
 */
package uk.co.quarator.authtoolkitnativeauthui

import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * Drives the native (in-app) sign-in screen.
 */
interface NativeSignInCallback {
    suspend fun signIn(username: String, password: String): Result<String>

    suspend fun exchange(authCode: String): Result<Boolean>

    fun onSuccess()

    fun onCancel()

    fun onRegistrationViewed()

    fun onHelpViewed(helpText: String)

    fun onSignInViewed()

    fun onSignInShare(autoSignInOptInChoice: AutoSignInOption, autoSignInOptionText: String)
}
