/*
 * Stores one SignInConfig as separate keys in a private SharedPreferences file and rebuilds it on
 * read. put writes every field in a single edit, and get returns null while the file holds no
 * keys, which lets callers tell that no config has been saved yet.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import uk.co.quarator.signin.SignInConfig

class PreferenceConfigStore(private val context: Context) : SignInConfigStore {

    /**
     * Lazy, so the preferences file is opened on first get or put rather than when the store is
     * built.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_FILE, MODE_PRIVATE)
    }

    /**
     * Any stored key makes this non-null; missing booleans then read as false and missing strings
     * as empty.
     */
    override fun get()=
            if (preferences.all.isEmpty()) null
            else {
                SignInConfig(
                        isEnabled = preferences.getBoolean(IS_ENABLED, false),
                        isForceSignOut = preferences.getBoolean(IS_FORCE_SIGN_OUT, false),
                        redirectUrl = preferences.getStringOrEmpty(REDIRECT_URL),
                        clientId = preferences.getStringOrEmpty(CLIENT_ID),
                        userOrigin = preferences.getStringOrEmpty(USER_ORIGIN),
                        flagpoleUrl = preferences.getStringOrEmpty(FLAGPOLE_URL),
                        context = preferences.getStringOrEmpty(CONTEXT))
            }


    /**
     * An absent or null string becomes an empty string, so the config never holds null text.
     */
    private fun SharedPreferences.getStringOrEmpty(key: String) =
            getString(key, null) ?: ""

    override fun put(config: SignInConfig) {
        // apply writes to disk in the background, but the new values are visible to the next get
        // at once.
        preferences.edit()
                .putBoolean(IS_ENABLED, config.isEnabled)
                .putBoolean(IS_FORCE_SIGN_OUT, config.isForceSignOut)
                .putString(REDIRECT_URL, config.redirectUrl)
                .putString(CLIENT_ID, config.clientId)
                .putString(USER_ORIGIN, config.userOrigin)
                .putString(FLAGPOLE_URL, config.flagpoleUrl)
                .putString(CONTEXT, config.context)
                .apply()
    }

    private companion object {

        /**
         * Renaming this file or any key below leaves earlier saved values unread, so get would
         * return null or defaults.
         */
        private const val PREFERENCE_FILE = "uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore.PREFERENCE_FILE"
        private const val IS_ENABLED = "isEnabled"
        private const val IS_FORCE_SIGN_OUT = "isForceSignOut"
        private const val REDIRECT_URL = "redirectUrl"
        private const val CLIENT_ID = "clientId"
        private const val USER_ORIGIN = "userOrigin"
        private const val FLAGPOLE_URL = "flagpoleUrl"
        private const val CONTEXT = "context"
    }
}
