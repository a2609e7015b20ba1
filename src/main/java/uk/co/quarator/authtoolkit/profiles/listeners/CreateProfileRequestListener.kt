/*
 * Result of a create-profile request: the new profile's id, or a CreateProfileError.
 */
package uk.co.quarator.authtoolkit.profiles.listeners

import uk.co.quarator.authtoolkit.profiles.network.CreateProfileError

interface CreateProfileRequestListener {
    fun onCreateProfileSuccess(profileId: String)

    fun onCreateProfileFailure(error: CreateProfileError)
}
