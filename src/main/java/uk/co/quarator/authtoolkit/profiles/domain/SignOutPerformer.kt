package uk.co.quarator.authtoolkit.profiles.domain

/**
 * Signs the user out from the profile and account-linking screens.
 */
interface SignOutPerformer {
    /**
     * The callback is told whether the sign-out went through.
     */
    fun performUserSelectedSignOut(callback: (PerformSignOutResult) -> Unit, isGlobalSignOut: Boolean)

    /**
     * Ends the session after an unrecoverable error, such as unreadable token storage.
     */
    fun performForcedSignOut(error: Throwable)
}
