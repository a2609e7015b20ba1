/*
 * Turns the stored background sync setting text into a SyncConfig by comparing it with the
 * localized labels for never and for wifi and mobile.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

import android.content.Context
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.sync.usecase.model.SyncConfig
import javax.inject.Inject

class SyncPreferenceMapper @Inject constructor(
    private val context: Context
) {

    fun map(backgroundSyncSetting: String): SyncConfig {
        val never: String = context.getString(R.string.settings_sync_never)
        val wifiAndMobile: String = context.getString(R.string.settings_sync_wifi_mobile)
        // Any other text, including an empty or unknown setting, falls to the else branch; all
        // three branches pass 1L as the second argument.
        return when (backgroundSyncSetting) {
            never -> SyncConfig(false, 1L, true)
            wifiAndMobile -> SyncConfig(true, 1L, false)
            else -> SyncConfig(true, 1L, true)
        }
    }

    companion object
}
