package uk.co.quarator.authtoolkit.autoSignIn.interfaces

import android.content.ContentValues

/**
 * Writes the shared sign-in state that other apps of the same maker read for auto sign-in.
 */
interface LoginProviderWriter {
    fun deleteLocalDatabase()
    fun insert(contentValues: ContentValues)
    fun setLocalSignOutFlag(localSignOutFlag: Boolean)
    fun updateConnectedAppsDatabase(packageList: List<String>, userDataJson: String, userPseudonym: String)
}
