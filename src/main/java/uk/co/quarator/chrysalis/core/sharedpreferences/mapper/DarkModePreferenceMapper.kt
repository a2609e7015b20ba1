package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import uk.co.quarator.chrysalis.core.R
import javax.inject.Inject

class DarkModePreferenceMapper @Inject constructor(
    private val context: Context
) {

    /**
     * The stored setting is one of the localized labels of the dark theme setting. Any other
     * value, including empty, follows the system.
     */
    fun map(darkThemeSetting: String?): Int {
        val on: String = context.getString(R.string.settings_dark_theme_on)
        val off: String = context.getString(R.string.settings_dark_theme_off)
        return when (darkThemeSetting) {
            on -> AppCompatDelegate.MODE_NIGHT_YES
            off -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }
}
