/*
 * Told when the user taps the settings entry.
 */
package uk.co.quarator.authtoolkit.profiles.listeners

interface SettingsListener {
    fun settingsClicked()
}
