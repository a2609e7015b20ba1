package uk.co.quarator.analytics.sign_in

/**
 * Told of changes to the signed-in state; each listener overrides the ones it cares about.
 */
interface SignInListener {
    fun onSignIn() {}
    fun onSignedOut() {}
    fun onSignInFailed() {}
    fun onSignInCancelled() {}
    fun onActiveUserChanged() {}
    fun onRefreshTokenCompleted() {}
    fun onRefreshTokenFailed() {}
}
