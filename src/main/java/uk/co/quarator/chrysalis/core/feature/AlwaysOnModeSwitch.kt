package uk.co.quarator.chrysalis.core.feature

/**
 * A Chrysalis mode switch that stays on: a request to turn it off is not kept, and the developer
 * settings stay hidden.
 */
class AlwaysOnModeSwitch : ChrysalisModeSwitch {
    override fun setEnabled(enabled: Boolean) {}

    override fun isEnabled(): Boolean = true

    override fun isDeveloperSettingsEnabled(): Boolean = false
}
