package uk.co.quarator.authtoolkit.autoSignIn

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Reads the shared sign-in entry from the given app's login content provider: the JSON that
 * DefaultLoginProviderWriter and the simple store put in its "refreshToken" column. Null when the
 * app has no provider, no entry, or an entry that does not parse. A SecurityException (the app
 * does not grant this one access) is passed to the caller.
 */
internal fun getContentData(packageName: String, context: Context): AutoSignInUserData? {
    val uri = Uri.parse("content://$packageName/contentProvider")
    val json = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val column = cursor.getColumnIndex("refreshToken")
        if (column >= 0 && cursor.moveToLast()) cursor.getString(column) else null
    } ?: return null
    val dto = try {
        Gson().fromJson(json, AutoSignInUserDataDTO::class.java)
    } catch (e: JsonSyntaxException) {
        null
    } ?: return null
    return AutoSignInUserData(
        packageName,
        dto.refreshToken ?: "",
        dto.lastRefreshTimestamp,
        dto.pseudonym,
        dto.autoSignInOption ?: return null,
        dto.globalSignOut
    )
}
