package uk.co.quarator.authtoolkit.autoSignIn.interfaces

import uk.co.quarator.authtoolkit.autoSignIn.AutoSignInUserData

/**
 * Reads the sign-in data that apps share through their login content providers.
 */
interface LoginProviderReader {
    /**
     * This app's own entry, which records a global sign-out.
     */
    fun readGlobalSignOut(): AutoSignInUserData?

    /**
     * The entries of the given apps that have one.
     */
    fun readTokens(packageList: List<String>): List<AutoSignInUserData>
}
