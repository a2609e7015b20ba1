/*
 * Implements Storage over a private SharedPreferences file chosen by enum, so each enum constant
 * names a separate key space. Writes go through apply, which updates memory at once and persists
 * to disk asynchronously.
 */
package uk.co.quarator.authtoolkit

import android.content.Context
import android.content.SharedPreferences

class AndroidStorage(context: Context, sharedPreferencesName: SharedPreferenceName) : Storage {

    private val sharedPreferences =
        context.getSharedPreferences(sharedPreferencesName.value, Context.MODE_PRIVATE)

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * A missing key reads as 0 here and as an empty string below, so an absent key can't be told
     * apart from those stored values.
     */
    override fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0)
    }

    override fun getString(key: String): String {
        return sharedPreferences.getString(key, null) ?: ""
    }

    override fun isEmpty(): Boolean {
        return sharedPreferences.all.isEmpty()
    }

    override fun setLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun setString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    @Suppress("EnumNaming")
    enum class SharedPreferenceName(val value: String) {
        REFRESH_TIME_SHARED_PREFS_NAME("AuthToolkitRefreshTime_DONT_CHANGE_ME"),
        CONFIG_REPO_SHARED_PREFS_NAME("AuthToolkitConfigRepo_DONT_CHANGE_ME"),
        IDCTA_CONFIG_REPO_SHARED_PREFS_NAME("AuthToolkitIdctaConfigRepo_DONT_CHANGE_ME"),
        ONLY_FOR_TEST_UNIT_TEST_SHARED_PREFS_NAME("test_preferences"),
        AUTO_SIGN_IN_STORAGE("AuthToolkitAutoSignInConfig_DONT_CHANGE_ME")
    }
}
