package uk.co.quarator.chrysalis.settings

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Runs [action] when the preference under the key [keyRes] names is clicked; the click counts as
 * handled. A key with no preference on the screen is skipped.
 */
fun PreferenceFragmentCompat.preferenceClick(@StringRes keyRes: Int, action: (Preference) -> Unit) {
    findPreference<Preference>(getString(keyRes))?.setOnPreferenceClickListener {
        action(it)
        true
    }
}

/**
 * Runs [action] after a change of any of the preferences under the keys [keyRes] has been stored,
 * so the action reads the new value from the preferences.
 */
fun PreferenceFragmentCompat.afterPreferenceChange(@StringRes vararg keyRes: Int, action: () -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    keyRes.forEach { key ->
        findPreference<Preference>(getString(key))?.setOnPreferenceChangeListener { _, _ ->
            // The new value is stored once this listener returns true; the action runs after that.
            handler.post(action)
            true
        }
    }
}
