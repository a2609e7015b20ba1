/*
 * Persists a SignInConfig in a private SharedPreferences file, one key per field. The preferences
 * are opened lazily on the first get or put. get falls back to a built-in default for any field
 * never stored, so a fresh install reads enabled, not force-signed-out, the default URLs and
 * identifiers, and lastUpdated 0. put writes every field in one editor and commits it with apply.
 */
package uk.co.quarator.signin.authtoolkit.init

import android.content.Context
import android.content.SharedPreferences
import uk.co.quarator.signin.SignInConfig

class LastKnownConfigStore(private val context: Context) : SignInConfigStore {
    /**
     * Lazy, so constructing the store does no file access until get or put first runs.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
    }

    /**
     * Arguments are positional and must follow the SignInConfig constructor order; several are
     * strings, so a swapped key would compile and silently mix values.
     */
    override fun get() = SignInConfig(
        preferences.value.getBoolean(KEY_IS_ENABLED, true),
        preferences.value.getBoolean(KEY_FORCE_SIGN_OUT, false),
        preferences.value.getStringOrDefault(KEY_REDIRECT_URL, DEFAULT_REDIRECT_URL),
        preferences.value.getStringOrDefault(KEY_CLIENT_ID, DEFAULT_CLIENT_ID),
        preferences.value.getStringOrDefault(KEY_USER_ORIGIN, DEFAULT_USER_ORIGIN),
        preferences.value.getStringOrDefault(KEY_FLAGPOLE_URL, DEFAULT_FLAGPOLE_URL),
        preferences.value.getStringOrDefault(KEY_CONTEXT, DEFAULT_CONTEXT),
        preferences.value.getLong(KEY_LAST_UPDATED, 0)
    )

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * get straight after put already sees the new values.
     */
    override fun put(config: SignInConfig) {
        preferences.value.edit()
            .putBoolean(KEY_IS_ENABLED, config.isEnabled)
            .putBoolean(KEY_FORCE_SIGN_OUT, config.isForceSignOut)
            .putString(KEY_REDIRECT_URL, config.redirectUrl)
            .putString(KEY_CLIENT_ID, config.clientId)
            .putString(KEY_USER_ORIGIN, config.userOrigin)
            .putString(KEY_FLAGPOLE_URL, config.flagpoleUrl)
            .putString(KEY_CONTEXT, config.context)
            .putLong(KEY_LAST_UPDATED, config.lastUpdated)
            .apply()
    }

    /**
     * Guards against getString returning null for a key whose stored value is null, so callers
     * always receive a non-null string.
     */
    private fun SharedPreferences.getStringOrDefault(key: String, defaultValue: String): String {
        return getString(key, defaultValue) ?: defaultValue
    }

    companion object {
        private const val PREFERENCE_FILE =
            "uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore.PREFERENCE_FILE"

        private const val KEY_IS_ENABLED = "isEnabled"
        private const val KEY_REDIRECT_URL = "redirectUrl"
        private const val KEY_FORCE_SIGN_OUT = "isForceSignOut"
        private const val KEY_USER_ORIGIN = "userOrigin"
        private const val KEY_FLAGPOLE_URL = "flagpoleUrl"
        private const val KEY_CLIENT_ID = "clientId"
        private const val KEY_CONTEXT = "context"
        /**
         * Defaults to 0 in get, which makes configurationExpired true for any current time later
         * than one day after the epoch.
         */
        private const val KEY_LAST_UPDATED = "lastUpdated"

        private const val DEFAULT_REDIRECT_URL = "https://www.broadcaster.example/signinnews"
        private const val DEFAULT_CLIENT_ID = "newsNMA"
        private const val DEFAULT_USER_ORIGIN = "newsNMA"
        private const val DEFAULT_FLAGPOLE_URL = "https://idcta.api.broadcaster.example/idcta/config"
        private const val DEFAULT_CONTEXT = "news"
    }
}
