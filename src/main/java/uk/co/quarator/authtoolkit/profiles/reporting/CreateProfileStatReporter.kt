package uk.co.quarator.authtoolkit.profiles.reporting

/**
 * Statistics of the create-profile pages.
 */
interface CreateProfileStatReporter {
    fun createProfilePageViewed()

    fun confirmationPageViewed()

    fun createOver13Error()
}
