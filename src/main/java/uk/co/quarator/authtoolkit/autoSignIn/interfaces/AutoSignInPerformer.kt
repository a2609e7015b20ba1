package uk.co.quarator.authtoolkit.autoSignIn.interfaces

import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * Signs the user in with a sign-in another app has shared.
 */
interface AutoSignInPerformer {
    fun autoSignInIfTokensAvailable()

    fun getAutoSignInHasHappened(): Boolean

    /**
     * Whether this app's shared entry records a global sign-out; null when there is no entry.
     */
    fun getGlobalSignOutOption(): Boolean?

    fun isAutoSignInEnabled(): Boolean

    /**
     * The choice the user last made about sharing their sign-in, across the connected apps;
     * ENABLE when none is recorded.
     */
    fun getMostRecentAutoSignInOption(): AutoSignInOption
}
