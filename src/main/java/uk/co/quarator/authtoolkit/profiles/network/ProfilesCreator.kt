/*
 * Starts creating a profile from a display name and date of birth.
 */
package uk.co.quarator.authtoolkit.profiles.network

import uk.co.quarator.authtoolkit.profiles.domain.DateOfBirth

interface ProfilesCreator {
    fun createProfile(displayName: String, dob: DateOfBirth)
}
