package uk.co.quarator.authtoolkit.autoSignIn

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import uk.co.quarator.authtoolkit.Storage
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter

class DefaultLoginProviderWriter(val context: Context, val storage: Storage): LoginProviderWriter {
    private val logTag = "AUTHTOOLKIT"

    override fun deleteLocalDatabase() {
        val url = "content://${context.packageName}/contentProvider"
        val uri = Uri.parse(url)
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            Log.d(logTag, "Unable to delete another app's content provider")
        }
    }

    override fun insert(contentValues: ContentValues){
        val url = "content://${context.packageName}/contentProvider"
        val uri = Uri.parse(url)
        try {
            context.contentResolver.insert(uri, contentValues)
        } catch (e: Exception) {
            Log.d(logTag, "Unable to write to another app's content provider")
        }
    }

    override fun setLocalSignOutFlag(localSignOutFlag: Boolean){
        // Stored as the string "true" or "false", produced by Boolean.toString.
        storage.setString("local_sign_out_flag", localSignOutFlag.toString())
    }

    override fun updateConnectedAppsDatabase(packageList: List<String>, userDataJson: String, userPseudonym: String){
        // This app's own package is dropped, so from app a the list [a, b] updates only b.
        val filteredList = packageList.filter { it != context.packageName }
        for (packageName in filteredList) {
            // The user pseudonym is the last path segment, selecting that user's row on each
            // provider.
            val url = "content://$packageName/contentProvider/$userPseudonym"
            val uri = Uri.parse(url)
            val values = ContentValues().apply {
                put("refreshToken", userDataJson)
            }
            try {
                context.contentResolver.update(uri, values, null, null)
            } catch (e: Exception) {
                Log.d(logTag, "Unable to write to another app's content provider")
            }
        }
    }
}
