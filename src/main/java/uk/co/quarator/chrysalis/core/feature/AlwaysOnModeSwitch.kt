package uk.co.quarator.chrysalis.core.feature

import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.ContextManager
import bbc.mobile.news.v3.common.util.SharedPreferencesManager

/**
 * A Chrysalis mode switch that stays on. A choice to turn it on or off is stored, where the settings
 * and the migration statistic read it; the developer settings follow the app's build flag.
 */
class AlwaysOnModeSwitch : ChrysalisModeSwitch {
    override fun setEnabled(enabled: Boolean) = SharedPreferencesManager.setChrysalisModeEnabled(enabled)

    override fun isEnabled(): Boolean = true

    override fun isDeveloperSettingsEnabled(): Boolean =
        ContextManager.getContext()?.resources?.getBoolean(R.bool.chrysalis_enable_debug_settings) == true
}
