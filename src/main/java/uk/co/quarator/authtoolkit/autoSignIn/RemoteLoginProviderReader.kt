/*
 * Reads AutoSignInUserData through getContentData, either for this app's own package or for each
 * package in a given list. A SecurityException is logged and ends the read instead of propagating.
 */
package uk.co.quarator.authtoolkit.autoSignIn

import android.content.Context
import android.util.Log
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader

class RemoteLoginProviderReader (val context: Context): LoginProviderReader {

    override fun readGlobalSignOut(): AutoSignInUserData?  {
        try {
            val packageName = context.packageName
            return getContentData(packageName, context)
        } catch (e: SecurityException) {
            Log.e("AUTHTOOLKIT", "Unable to read data from other apps")
        }
        // Reached only after a SecurityException; otherwise the result of getContentData is
        // returned directly.
        return null
    }

    override fun readTokens(packageList: List<String>): List<AutoSignInUserData>{
        val tokens: MutableList<AutoSignInUserData> = mutableListOf()
        try {
            for (packageName in packageList) {
                val data = getContentData(packageName, context)
                if (data != null) {
                    tokens.add(data)
                }
            }
        } catch (e: SecurityException) {
            // One package throwing stops the loop, so tokens gathered before it are returned and
            // later packages are skipped.
            Log.e("AUTHTOOLKIT", "Unable to read data from other apps")
        }
        return tokens
    }

}
