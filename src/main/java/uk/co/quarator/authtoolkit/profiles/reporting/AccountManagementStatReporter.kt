package uk.co.quarator.authtoolkit.profiles.reporting

/**
 * Statistics of the account management and settings pages.
 */
interface AccountManagementStatReporter {
    fun reportSettingsViewed()

    fun reportSignedOut()
}
