/*
 * reportProfileSelected and reportAdminSelected take the user type that was active before the
 * choice.
 */
package uk.co.quarator.authtoolkit.profiles.reporting

import uk.co.quarator.authtoolkit.enums.UserType

/**
 * Statistics of the profile picker and switcher.
 */
interface ProfileSelectionStatReporter {
    fun reportProfilePageView()

    fun reportProfileSelected(previousUserType: UserType)

    fun reportAdminSelected(previousUserType: UserType)

    fun reportSelectionCancelled()

    fun createProfileClicked()
}
