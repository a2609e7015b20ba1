package uk.co.quarator.authtoolkit.profiles.listeners

/**
 * Handed in by the app when it shows the profile picker.
 */
interface ProfilePickerResultListener
